// Stand-in for Minecraft 1.20.1's MutableComponent (not the game's code): a literal or translatable text with its
// formatting; translations come from every assets/*/lang/en_us.json on the class path, read once.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.resources.ClassPathFiles;

public class MutableComponent implements Component {
    private static Map<String, String> lang;
    private final String text;
    private final String key;
    private final Object[] args;
    private final EnumSet<ChatFormatting> formatting = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting f) { // withStyle: a colour replaces the previous colour
        if (!f.isFormat()) formatting.removeIf(c -> !c.isFormat());
        formatting.add(f);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... fs) { // withStyle
        for (ChatFormatting f : fs) m_130940_(f);
        return this;
    }

    public Set<ChatFormatting> getFormatting() {
        return Collections.unmodifiableSet(formatting);
    }

    @Override
    public String getString() { // a missing key stands for itself, as in the game
        if (key == null) return text;
        Object[] strings = new Object[args.length];
        for (int i = 0; i < args.length; i++) strings[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        return String.format(translations().getOrDefault(key, key), strings);
    }

    @Override
    public String toString() {
        return getString();
    }

    private static synchronized Map<String, String> translations() {
        if (lang != null) return lang;
        lang = new HashMap<>();
        ClassPathFiles.forEach(MutableComponent.class.getClassLoader(), "assets", "*/lang/en_us.json", (name, file) -> {
            for (Map.Entry<String, JsonElement> e : ClassPathFiles.json(file).entrySet()) lang.put(e.getKey(), e.getValue().getAsString());
        });
        return lang;
    }
}
