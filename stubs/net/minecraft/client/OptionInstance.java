// Stand-in for Minecraft 1.20.1's OptionInstance (not the game's code): one option value that callers get and set.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    public T m_231551_() { // get
        return value;
    }

    public void m_231514_(T value) { // set
        this.value = value;
    }
}
