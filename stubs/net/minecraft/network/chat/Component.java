// Stand-in for Minecraft 1.20.1's Component (not the game's code): chat text, literal or translated
// from assets/*/lang/en_us.json on the class path.
package net.minecraft.network.chat;

public interface Component {
    String getString(); // the text with translations and arguments resolved

    static MutableComponent m_237113_(String text) { // literal
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237119_() { // empty
        return m_237113_("");
    }

    static MutableComponent m_237115_(String key) { // translatable
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) { // translatable with arguments
        return new MutableComponent(null, key, args);
    }
}
