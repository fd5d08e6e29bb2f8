// Stand-in for Forge 47's ForgeConfigSpec (not Forge's code): typed values with comments and ranges, read from a
// TOML file (night-config); a missing, out-of-range or wrongly typed value falls back to its default and is rewritten.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public List<ConfigValue<?>> getValues() { // host side: every value, in definition order
        return values;
    }

    // Host side: reads the file (absent = empty), then writes it back corrected, in spec order with comments.
    public void load(Path file) {
        CommentedConfig read = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> v : values) {
            v.load(read.get(v.path), out);
        }
        sectionComments.forEach(out::setComment);
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new TomlWriter().write(out, file, WritingMode.REPLACE);
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment; // pending, for the next push or define

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(List.of(path.split("\\.")));
            if (comment != null) {
                sectionComments.put(List.copyOf(currentPath), takeComment(null));
            }
            return this;
        }

        public Builder pop() {
            // Popping when the path is empty fails here with the IndexOutOfBoundsException of
            // List.remove, whereas Forge checks the depth first and throws
            // IllegalArgumentException.
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue, takeComment(null), raw -> raw instanceof Boolean b ? b : null));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            // whole numbers only: a TOML float in an int key counts as the wrong type
            return add(new IntValue(path(path), defaultValue, takeComment("Range: " + min + " ~ " + max),
                    raw -> (raw instanceof Integer || raw instanceof Long)
                            && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max
                            ? ((Number) raw).intValue() : null));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            // any TOML number is accepted (2 reads as 2.0)
            return add(new DoubleValue(path(path), defaultValue, takeComment("Range: " + min + " ~ " + max),
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) { // runs consumer on this builder, then builds
            T o = consumer.apply(this);
            return Pair.of(o, build());
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), new LinkedHashMap<>(sectionComments));
        }

        private List<String> path(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(List.of(path.split("\\.")));
            return List.copyOf(full);
        }

        private String takeComment(String extra) {
            String c = comment == null ? extra : extra == null ? comment : comment + "\n" + extra;
            comment = null;
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Function<Object, T> reader; // the file's value as T, or null when of the wrong type or out of range
        private T value;

        ConfigValue(List<String> path, T defaultValue, String comment, Function<Object, T> reader) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.reader = reader;
        }

        public List<String> getPath() {
            return path;
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return value;
        }

        private void load(Object raw, CommentedConfig out) {
            T read = raw == null ? null : reader.apply(raw);
            value = read != null ? read : defaultValue;
            out.set(path, value);
            if (comment != null) {
                out.setComment(path, comment);
            }
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment, Function<Object, Boolean> reader) {
            super(path, defaultValue, comment, reader);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, String comment, Function<Object, Integer> reader) {
            super(path, defaultValue, comment, reader);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue, String comment, Function<Object, Double> reader) {
            super(path, defaultValue, comment, reader);
        }
    }
}
