// Stand-in for GeckoLib 4 (Forge 1.20.1)'s GeoArmorRenderer (not GeckoLib's code): bakes the worn piece's model,
// poses its armour bones, runs controllers, custom animations, colour and layers, and records the frame; no drawing.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoArmorRenderer<T extends Item & GeoItem> implements GeoRenderer<T> {
    // The armour bones: the slot each belongs to and the wearer's model part it follows.
    private record ArmorBone(String name, EquipmentSlot slot, Function<HumanoidModel<?>, ModelPart> part) {
    }

    private static final List<ArmorBone> ARMOR_BONES = List.of(
            new ArmorBone("armorHead", EquipmentSlot.HEAD, m -> m.f_102808_),
            new ArmorBone("armorBody", EquipmentSlot.CHEST, m -> m.f_102810_),
            new ArmorBone("armorRightArm", EquipmentSlot.CHEST, m -> m.f_102811_),
            new ArmorBone("armorLeftArm", EquipmentSlot.CHEST, m -> m.f_102812_),
            new ArmorBone("armorRightLeg", EquipmentSlot.LEGS, m -> m.f_102813_),
            new ArmorBone("armorLeftLeg", EquipmentSlot.LEGS, m -> m.f_102814_),
            new ArmorBone("armorRightBoot", EquipmentSlot.FEET, m -> m.f_102813_),
            new ArmorBone("armorLeftBoot", EquipmentSlot.FEET, m -> m.f_102814_));

    // What one m_7695_ drew: the baked model, texture, colour, the layers drawn over it and each controller's animation.
    public record Frame<T extends GeoItem>(BakedGeoModel model, ResourceLocation texture, Color colour,
            List<GeoRenderLayer<T>> layers, Map<String, RawAnimation> animations) {
    }

    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected Entity currentEntity;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;
    protected HumanoidModel<?> baseModel;
    public static Frame<?> lastFrame; // the last frame any armour renderer drew

    public GeoArmorRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public void addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
    }

    // Sets what the next render draws: wearer, stack, slot and the wearer's model.
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        this.currentEntity = entity;
        this.currentStack = stack;
        this.currentSlot = slot;
        this.baseModel = baseModel;
    }

    public ItemStack getCurrentStack() {
        return currentStack;
    }

    // Shows only the armour bones of the slot the piece is worn in.
    protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
        m_8009_(false);
        for (ArmorBone armor : ARMOR_BONES) {
            if (armor.slot() == currentSlot) model.getBone(armor.name()).ifPresent(b -> b.setHidden(false));
        }
    }

    public void m_8009_(boolean visible) { // setAllVisible: every armour bone the model has
        for (ArmorBone armor : ARMOR_BONES) {
            model.getBone(armor.name()).ifPresent(b -> b.setHidden(!visible));
        }
    }

    public Color getRenderColor(T animatable, float partialTick, int packedLight) {
        return Color.ofRGB(255, 255, 255); // untinted
    }

    // At the client's frame time; one animation instance per stack object (the client's stack in a slot keeps its object).
    @SuppressWarnings("unchecked")
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) { // renderToBuffer
        T animatable = (T) currentStack.m_41720_();
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        for (ArmorBone armor : ARMOR_BONES) {
            ModelPart part = armor.part().apply(baseModel);
            model.getBone(armor.name()).ifPresent(b -> {
                b.setRotX(-part.f_104203_);
                b.setRotY(-part.f_104204_);
                b.setRotZ(part.f_104205_);
            });
        }
        applyBoneVisibilityBySlot(currentSlot);
        long instanceId = System.identityHashCode(currentStack);
        float partialTick = Minecraft.m_91087_().frameTime;
        AnimationState<T> state = new AnimationState<>(animatable, partialTick);
        state.setData(DataTickets.ENTITY, currentEntity);
        Map<String, RawAnimation> animations = new LinkedHashMap<>();
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId)
                .getAnimationControllers().values()) {
            controller.handle(state);
            animations.put(controller.getName(), controller.getCurrentRawAnimation());
        }
        model.setCustomAnimations(animatable, instanceId, state);
        Color colour = getRenderColor(animatable, partialTick, packedLight);
        lastFrame = new Frame<>(baked, model.getTextureResource(animatable), colour, List.copyOf(renderLayers), animations);
    }
}
