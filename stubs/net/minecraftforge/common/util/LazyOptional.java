// Stand-in for Forge 47's LazyOptional (not Forge's code): a value built by its supplier on first use, or empty.
package net.minecraftforge.common.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { // the same holder seen as another type
        return (LazyOptional<X>) this;
    }

    public Optional<T> resolve() {
        if (value == null && supplier != null) {
            value = Objects.requireNonNull(supplier.get(), "LazyOptional supplier returned null");
        }
        return Optional.ofNullable(value);
    }

    public T orElse(T other) {
        return resolve().orElse(other);
    }

    public void ifPresent(Consumer<? super T> consumer) {
        resolve().ifPresent(consumer);
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) { // lazy; empty stays empty
        return resolve().isPresent() ? LazyOptional.of(() -> mapper.apply(value)) : empty();
    }
}
