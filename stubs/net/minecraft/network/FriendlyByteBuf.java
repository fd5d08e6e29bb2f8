// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (not the game's code): packet data read and written through a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public float readFloat() {
        return source.readFloat();
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public int readInt() {
        return source.readInt();
    }

    public byte readByte() {
        return source.readByte();
    }

    public void writeFloat(float v) {
        source.writeFloat(v);
    }

    public void writeBoolean(boolean v) {
        source.writeBoolean(v);
    }

    public void writeInt(int v) {
        source.writeInt(v);
    }

    public void writeByte(int v) {
        source.writeByte(v);
    }
}
