// Stand-in for Minecraft 1.20.1's Vec3 (not the game's code): an immutable 3D double vector with its math.
package net.minecraft.world.phys;

/**
 * Unlike the game's Vec3, this class does not override equals or hashCode, so two vectors with
 * equal coordinates are equal only when they are the same object.
 */
public class Vec3 {
    public final double f_82479_; // x
    public final double f_82480_; // y
    public final double f_82481_; // z

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public Vec3 m_82520_(double x, double y, double z) { // add
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    public Vec3 m_82549_(Vec3 o) { // add
        return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_);
    }

    public Vec3 m_82546_(Vec3 o) { // subtract
        return m_82520_(-o.f_82479_, -o.f_82480_, -o.f_82481_);
    }

    public Vec3 m_82490_(double f) { // scale
        return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f);
    }

    public Vec3 m_82537_(Vec3 o) { // cross
        return new Vec3(f_82480_ * o.f_82481_ - f_82481_ * o.f_82480_, f_82481_ * o.f_82479_ - f_82479_ * o.f_82481_,
                f_82479_ * o.f_82480_ - f_82480_ * o.f_82479_);
    }

    public double m_82553_() { // length
        return Math.sqrt(f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_);
    }

    public Vec3 m_82541_() { // normalize (a near-zero vector gives zero)
        double len = m_82553_();
        return len < 1.0E-4 ? new Vec3(0, 0, 0) : m_82490_(1.0 / len);
    }

    public double m_165925_() { // horizontalDistanceSqr
        return f_82479_ * f_82479_ + f_82481_ * f_82481_;
    }

    public double m_165924_() { // horizontalDistance
        return Math.sqrt(m_165925_());
    }

    public Vec3 m_165921_(Vec3 to, double t) { // lerp
        return new Vec3(f_82479_ + (to.f_82479_ - f_82479_) * t, f_82480_ + (to.f_82480_ - f_82480_) * t,
                f_82481_ + (to.f_82481_ - f_82481_) * t);
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}
