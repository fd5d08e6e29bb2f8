// Stand-in for Minecraft 1.20.1's LivingEntity (not the game's code): body/head rotations, equipment slots and the
// active mob effects map.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float f_20883_; // yBodyRot
    public float f_20884_; // yBodyRotO
    public float f_20885_; // yHeadRot
    public float f_20886_; // yHeadRotO
    public final WalkAnimationState f_267362_ = new WalkAnimationState(); // walkAnimation
    public final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    public float health = 20; // host: hit points, lowered by the damage the session applies (falls)

    protected LivingEntity(Level level, float width, float height) {
        super(level, width, height);
    }

    public float m_6080_() { // getYHeadRot
        return f_20885_;
    }

    public abstract ItemStack m_6844_(EquipmentSlot slot); // getItemBySlot

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack); // setItemSlot

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public boolean m_7292_(MobEffectInstance effect) { // addEffect: kept unless a stronger or longer one is active
        MobEffectInstance old = activeEffects.get(effect.effect);
        if (old != null && (effect.amplifier < old.amplifier
                || effect.amplifier == old.amplifier && effect.duration <= old.duration)) {
            return false;
        }
        activeEffects.put(effect.effect, effect);
        return true;
    }

    @Override
    public boolean m_6094_() { // isPushable (death and climbing not modelled)
        return !m_5833_();
    }
}
