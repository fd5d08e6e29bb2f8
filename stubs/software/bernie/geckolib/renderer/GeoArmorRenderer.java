// Stand-in for GeckoLib 4 (Forge 1.20.1)'s GeoArmorRenderer (not GeckoLib's code): keeps the model, layers and what prepForRender was given; baking and drawing are not modelled yet.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoArmorRenderer<T extends Item & GeoItem> implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected Entity currentEntity;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;
    protected HumanoidModel<?> baseModel;

    public GeoArmorRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    public List<GeoRenderLayer<T>> getRenderLayers() {
        return renderLayers;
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

    protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
        throw new UnsupportedOperationException("stand-in: armour bone visibility by slot not modelled yet");
    }

    public void m_8009_(boolean visible) { // setAllVisible
        throw new UnsupportedOperationException("stand-in: armour bone visibility not modelled yet");
    }

    public Color getRenderColor(T animatable, float partialTick, int packedLight) {
        throw new UnsupportedOperationException("stand-in: default render colour not modelled yet");
    }

    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) { // renderToBuffer
        throw new UnsupportedOperationException("stand-in: rendering geo armour not modelled yet");
    }
}
