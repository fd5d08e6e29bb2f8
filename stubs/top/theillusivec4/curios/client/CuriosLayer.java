// Stand-in for Curios 5 (Forge 1.20.1)'s curio render layer (not Curios' code): for each stack an entity wears in
// its curio slots, calls the ICurioRenderer registered for its item, with the entity's renderer as the layer's parent.
package top.theillusivec4.curios.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;
import top.theillusivec4.curios.common.CuriosInventory;

public final class CuriosLayer {
    // parent: the renderer the layer belongs to, whose model the curio renderers follow. Limb swing, age, head yaw
    // (relative to the body) and pitch at the partial tick, as the entity renderer passes them.
    public static <T extends LivingEntity, M extends EntityModel<T>> void render(RenderLayerParent<T, M> parent, T entity,
            PoseStack poseStack, MultiBufferSource buffers, int light, float partialTick) {
        float limbSwing = entity.f_267362_.m_267590_(partialTick);
        float limbSwingAmount = entity.f_267362_.m_267711_(partialTick);
        float ageInTicks = entity.f_19797_ + partialTick;
        float netHeadYaw = Mth.m_14177_(rotLerp(partialTick, entity.f_20886_, entity.f_20885_) - rotLerp(partialTick, entity.f_20884_, entity.f_20883_));
        float headPitch = entity.f_19860_ + (entity.xRot - entity.f_19860_) * partialTick;
        CuriosInventory.of(entity).getCurios().forEach((id, handler) -> {
            IDynamicStackHandler stacks = handler.getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                ItemStack stack = stacks.getStackInSlot(i);
                if (stack.m_41619_()) {
                    continue;
                }
                SlotContext context = new SlotContext(id, entity, i);
                CuriosRendererRegistry.getRenderer(stack.m_41720_()).ifPresent(renderer -> {
                    poseStack.m_85836_();
                    renderer.render(stack, context, poseStack, parent, buffers, light, limbSwing, limbSwingAmount, partialTick,
                            ageInTicks, netHeadYaw, headPitch);
                    poseStack.m_85849_();
                });
            }
        });
    }

    private static float rotLerp(float t, float from, float to) {
        return from + t * Mth.m_14177_(to - from);
    }
}
