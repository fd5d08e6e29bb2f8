// Stand-in for Minecraft 1.20.1's BannerRenderer (not the game's code): records each set of banner layers
// drawn, with the pose it was drawn at, in DRAWN.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.Holder;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BannerPattern;
import org.joml.Matrix4f;

public class BannerRenderer {
    public record Drawn(Matrix4f pose, ModelPart part, List<Pair<Holder<BannerPattern>, DyeColor>> layers) {
    }

    public static final List<Drawn> DRAWN = new ArrayList<>();

    public static void m_112065_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay, ModelPart part,
            Material material, boolean banner, List<Pair<Holder<BannerPattern>, DyeColor>> layers) { // renderPatterns
        DRAWN.add(new Drawn(new Matrix4f(poseStack.m_85850_().m_252922_()), part, layers));
    }
}
