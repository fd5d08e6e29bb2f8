/*
 * Draws an equipped flight rig on humanoid wearers and, when the stack carries banner data, a
 * banner insignia plate on the wearer's body. Each call first passes the wearer, stack, equip slot
 * and parent model to prepForRender, then draws the rig, so the rig always renders with the
 * current frame's state. The insignia step reads base color and pattern tags from the stack's
 * BlockEntityTag and builds the pattern layers. It then places a shield plate part on the body
 * pose with a per-design offset and scale and draws the layers onto it. The rig renderer, plate
 * part and built pattern list are kept in fields across calls and reused for every wearer this
 * instance renders.
 */
package com.ixvirix.flight.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Axis;
import com.ixvirix.flight.client.geo.FlightRigRenderer;
import com.ixvirix.flight.client.model.FlightUnitModel;
import com.ixvirix.flight.item.EleniumFlightUnitItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BannerRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BannerPattern;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Curios renderer that draws the flight rig and, if the stack carries banner
 * data, a banner insignia on it.
 */
public class FlightUnitCurioRenderer implements ICurioRenderer {
    private FlightRigRenderer rig;

    // Cached banner insignia plate and state
    private ModelPart insigniaPlate;
    /**
     * Starts at 0, but the null check on cachedPatterns forces the first build even if a tag
     * happens to hash to 0.
     */
    private int lastTagHash = 0;
    /**
     * One cache for the whole renderer. If two wearers with different banner tags render in turn,
     * the list is rebuilt on each switch.
     */
    private List<Pair<Holder<BannerPattern>, DyeColor>> cachedPatterns = null;

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext,
                                                                          PoseStack matrixStack, RenderLayerParent<T, M> renderLayerParent,
                                                                          MultiBufferSource renderTypeBuffer, int light,
                                                                          float limbSwing, float limbSwingAmount, float partialTicks,
                                                                          float ageInTicks, float netHeadYaw, float headPitch) {
        M parentModel = renderLayerParent.m_7200_();

        // Only humanoid parent models are supported
        if (parentModel instanceof HumanoidModel<?> humanoidModel) {
            if (stack.m_41720_() instanceof EleniumFlightUnitItem item) {
                // Created lazily on the first humanoid render and then reused for every stack and
                // wearer.
                if (rig == null) {
                    rig = new FlightRigRenderer();
                }

                // 1. Initialize
                rig.prepForRender(slotContext.entity(), stack, item.getEquipSlot(), humanoidModel);

                // 2. Render the rig
                rig.m_7695_(matrixStack, null, light, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

                // 3. Banner insignia from the stack's BlockEntityTag, drawn on the shield plate
                FlightUnitModel.FlightDesign design = item.getFlightDesign();
                // The result may be null when the stack has no such tag, which the check below
                // handles.
                CompoundTag blockEntityTag = stack.m_41737_("BlockEntityTag");
                // Type ids 3 and 9 are the NBT int and list tag types. Either a Base int or a
                // Patterns list is enough to draw an insignia.
                if (blockEntityTag != null && (blockEntityTag.m_128425_("Base", 3) || blockEntityTag.m_128425_("Patterns", 9))) {
                    // The hash is compared with the last one so the pattern list is only rebuilt
                    // when the tag changes, not on every frame.
                    int tagHash = blockEntityTag.hashCode();
                    if (cachedPatterns == null || tagHash != lastTagHash) {
                        lastTagHash = tagHash;
                        DyeColor baseColor = DyeColor.m_41053_(blockEntityTag.m_128451_("Base"));
                        // Type id 10 selects compound entries, one per pattern layer.
                        ListTag patternsTag = blockEntityTag.m_128437_("Patterns", 10);
                        cachedPatterns = BannerBlockEntity.m_58484_(baseColor, patternsTag);
                    }

                    // Resolve and cache the shield plate model part
                    if (insigniaPlate == null) {
                        // The plate part is looked up once from the shield model layer and kept
                        // for later frames.
                        ModelPart shieldModel = Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171179_);
                        insigniaPlate = shieldModel.m_171324_("plate");
                    }

                    matrixStack.m_85836_();
                    
                    // Follow the pose of the body part
                    humanoidModel.f_102810_.m_104299_(matrixStack);

                    // Position and scale the insignia plate per design
                    switch (design) {
                        // Each design translates by (0, y, z) and then scales uniformly. Because
                        // the translate comes first, its offsets are not scaled: MAGE_UNIT moves
                        // 0.38 and 0.285 on the second and third axes, then shrinks the plate to
                        // 0.28.
                        case MAGE_UNIT:
                            matrixStack.m_85837_(0.0, 0.38, 0.285);
                            matrixStack.m_85841_(0.28f, 0.28f, 0.28f);
                            break;
                        case BACK_JETPACK:
                            matrixStack.m_85837_(0.0, 0.36, 0.295);
                            matrixStack.m_85841_(0.26f, 0.26f, 0.26f);
                            break;
                        case TACTICAL_WINGS:
                            matrixStack.m_85837_(0.0, 0.38, 0.305);
                            matrixStack.m_85841_(0.30f, 0.30f, 0.30f);
                            break;
                        case HEAVY_ROCKET:
                            matrixStack.m_85837_(0.0, 0.38, 0.310);
                            matrixStack.m_85841_(0.32f, 0.32f, 0.32f);
                            break;
                        case TWIN_DRIVE_EXO:
                            matrixStack.m_85837_(0.0, 0.36, 0.295);
                            matrixStack.m_85841_(0.28f, 0.28f, 0.28f);
                            break;
                        case SIEGE_ARTILLERY:
                            matrixStack.m_85837_(0.0, 0.38, 0.325);
                            matrixStack.m_85841_(0.30f, 0.30f, 0.30f);
                            break;
                        // THRUST_BOOTS, HYDRO_SKIMMER, TACTICAL_SCUBA, URBAN_EXO_LEGS and
                        // DIVING_MASK land here. The closing m_85849_ call runs before the return,
                        // matching the m_85836_ call made before the switch, just as the normal
                        // path does.
                        default:
                            // The other designs have no shield plate mount, so no insignia is drawn.
                            matrixStack.m_85849_();
                            return;
                    }

                    // Rotate the plate by 180 degrees
                    matrixStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

                    // Draw the banner pattern layers on the plate
                    BannerRenderer.m_112065_(
                            matrixStack,
                            renderTypeBuffer,
                            light,
                            OverlayTexture.f_118083_,
                            insigniaPlate,
                            ModelBakery.f_119225_,
                            false,
                            cachedPatterns
                    );

                    // Closing counterpart of the m_85836_ call, so the pose changes made for the
                    // insignia do not carry into later rendering.
                    matrixStack.m_85849_();
                }
            }
        }
    }
}
