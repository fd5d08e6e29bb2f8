// Stand-in for Minecraft 1.20.1's Entity (not the game's code): position, motion, rotation and state flags as plain
// fields that a session drives; the getters and setters the mod calls read and write them.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    public final int id = NEXT_ID.incrementAndGet();
    public UUID uuid = UUID.randomUUID();
    public Level level;
    public final float width;
    public final float height;
    public Vec3 position = new Vec3(0, 0, 0);
    public Vec3 deltaMovement = new Vec3(0, 0, 0);
    public double f_19854_; // xo: x at the start of the tick
    public double f_19855_; // yo
    public double f_19856_; // zo
    public float yRot;
    public float xRot;
    public float f_19860_; // xRotO
    public int f_19797_; // tickCount
    public float f_19789_; // fallDistance
    public boolean f_19864_; // hurtMarked: motion must be sent to the client
    public boolean onGround;
    public boolean sprinting;
    public boolean inWater;
    public boolean eyeInWater;
    public boolean swimming;
    public int airSupply = m_6062_();
    public Entity vehicle;

    protected Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level m_9236_() { // level
        return level;
    }

    public MinecraftServer m_20194_() { // getServer (null on the client)
        return level instanceof ServerLevel sl ? sl.server : null;
    }

    public UUID m_20148_() { // getUUID
        return uuid;
    }

    public int m_19879_() { // getId
        return id;
    }

    public Vec3 m_20182_() { // position
        return position;
    }

    public double m_20185_() { // getX
        return position.f_82479_;
    }

    public double m_20186_() { // getY
        return position.f_82480_;
    }

    public double m_20189_() { // getZ
        return position.f_82481_;
    }

    public void m_6034_(double x, double y, double z) { // setPos
        position = new Vec3(x, y, z);
    }

    public BlockPos m_20183_() { // blockPosition
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public int m_146903_() { // getBlockX
        return m_20183_().m_123341_();
    }

    public int m_146907_() { // getBlockZ
        return m_20183_().m_123343_();
    }

    public AABB m_20191_() { // getBoundingBox
        double r = width / 2.0;
        return new AABB(m_20185_() - r, m_20186_(), m_20189_() - r, m_20185_() + r, m_20186_() + height, m_20189_() + r);
    }

    public Vec3 m_20184_() { // getDeltaMovement
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) { // setDeltaMovement
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) { // setDeltaMovement
        deltaMovement = new Vec3(x, y, z);
    }

    public void m_5997_(double x, double y, double z) { // push
        deltaMovement = deltaMovement.m_82520_(x, y, z);
    }

    public float m_146908_() { // getYRot
        return yRot;
    }

    public void m_146922_(float yRot) { // setYRot
        this.yRot = yRot;
    }

    public float m_146909_() { // getXRot
        return xRot;
    }

    public void m_146926_(float xRot) { // setXRot
        this.xRot = xRot;
    }

    public Vec3 m_20154_() { // getLookAngle: unit vector from pitch and yaw
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean m_20096_() { // onGround
        return onGround;
    }

    public void m_6853_(boolean onGround) { // setOnGround
        this.onGround = onGround;
    }

    public boolean m_20142_() { // isSprinting
        return sprinting;
    }

    public void m_6858_(boolean sprinting) { // setSprinting
        this.sprinting = sprinting;
    }

    public boolean m_20069_() { // isInWater
        return inWater;
    }

    public boolean m_5842_() { // isUnderWater (eyes in water)
        return eyeInWater;
    }

    public boolean m_6069_() { // isSwimming
        return swimming;
    }

    public int m_20146_() { // getAirSupply
        return airSupply;
    }

    public void m_20301_(int air) { // setAirSupply
        airSupply = air;
    }

    public int m_6062_() { // getMaxAirSupply
        return 300;
    }

    public boolean m_5833_() { // isSpectator
        return false;
    }

    public boolean m_20159_() { // isPassenger
        return vehicle != null;
    }

    public boolean m_6094_() { // isPushable
        return false;
    }
}
