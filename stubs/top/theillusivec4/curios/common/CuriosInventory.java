// Stand-in for Curios 5 (Forge 1.20.1)'s curio inventory (not Curios' code): an entity's slots as named in
// data/*/curios/entities/*.json (size from data/*/curios/slots/<id>.json, else 1), slot tags from
// data/curios/tags/items/<id>.json; tick() runs the worn items' ICurioItem callbacks, as the server does each tick.
package top.theillusivec4.curios.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import net.minecraft.client.main.GameSession;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClassPathFiles;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosInventory implements ICuriosItemHandler {
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();
    private final LivingEntity entity;
    private final Map<String, Stacks> slots = new TreeMap<>(); // by slot id; searched in this order

    private CuriosInventory(LivingEntity entity) {
        this.entity = entity;
        if (!(entity instanceof Player)) {
            throw new UnsupportedOperationException("stand-in: entity types other than the player not modelled yet");
        }
        for (String id : Data.ENTITY_SLOTS.getOrDefault("minecraft:player", Set.of())) {
            slots.put(id, new Stacks(Data.SIZES.getOrDefault(id, 1)));
        }
    }

    public static synchronized CuriosInventory of(LivingEntity entity) { // the one inventory of this entity
        return INVENTORIES.computeIfAbsent(entity, CuriosInventory::new);
    }

    public static boolean inTag(String slot, ItemStack stack) { // the stack's item is in curios:<slot>
        return !stack.m_41619_() && Data.TAGS.getOrDefault(slot, Set.of()).contains(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    public boolean hasSlots() {
        return !slots.isEmpty();
    }

    public Map<String, ICurioStacksHandler> getCurios() { // slot id -> its slots
        return Collections.unmodifiableMap(slots);
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        for (Map.Entry<String, Stacks> e : slots.entrySet()) {
            ItemStack[] stacks = e.getValue().stacks;
            for (int i = 0; i < stacks.length; i++) {
                if (filter.test(stacks[i])) {
                    return Optional.of(new SlotResult(new SlotContext(e.getKey(), entity, i), stacks[i]));
                }
            }
        }
        return Optional.empty();
    }

    @Override
    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
        return Optional.ofNullable(slots.get(identifier));
    }

    // Per slot: when it holds another stack than at the last tick, onUnequip for the old one and onEquip for the new
    // one (changes to a stack's own tag while worn are not equips); then curioTick for the stack it holds.
    public void tick() {
        slots.forEach((id, h) -> {
            for (int i = 0; i < h.stacks.length; i++) {
                SlotContext context = new SlotContext(id, entity, i);
                ItemStack stack = h.stacks[i];
                ItemStack prev = h.previous[i];
                h.previous[i] = stack;
                if (stack != prev && !(stack.m_41619_() && prev.m_41619_())) {
                    if (!prev.m_41619_() && prev.m_41720_() instanceof ICurioItem curio) {
                        curio.onUnequip(context, stack, prev);
                    }
                    if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem curio) {
                        curio.onEquip(context, prev, stack);
                    }
                }
                if (!stack.m_41619_() && stack.m_41720_() instanceof ICurioItem curio) {
                    curio.curioTick(context, stack);
                }
            }
        });
    }

    // The twin's slots get a copy of each stack that differs, as Curios syncs; a stack whose tag alone differs keeps
    // its object and takes a copy of the tag, as the client's stack in a slot does.
    public void syncTo(LivingEntity twin) {
        CuriosInventory other = of(twin);
        slots.forEach((id, h) -> GameSession.sync(h.stacks, other.slots.get(id).stacks));
    }

    private static final class Stacks implements ICurioStacksHandler, IDynamicStackHandler {
        final ItemStack[] stacks;
        final ItemStack[] previous; // what each slot held at the last tick

        Stacks(int size) {
            stacks = new ItemStack[size];
            Arrays.fill(stacks, ItemStack.f_41583_);
            previous = stacks.clone();
        }

        @Override
        public IDynamicStackHandler getStacks() {
            return this;
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            stacks[slot] = stack;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return stacks[slot];
        }

        @Override
        public int getSlots() {
            return stacks.length;
        }
    }

    private static final class Data { // read from the class path on first use
        static final Map<String, Set<String>> ENTITY_SLOTS = new HashMap<>(); // entity type id -> slot ids
        static final Map<String, Integer> SIZES = new HashMap<>(); // slot id -> slot count
        static final Map<String, Set<ResourceLocation>> TAGS = new HashMap<>(); // slot id -> item ids

        static {
            ClassLoader loader = CuriosInventory.class.getClassLoader();
            ClassPathFiles.forEach(loader, "data", "*/curios/entities/*.json", (name, file) -> {
                JsonObject json = ClassPathFiles.json(file);
                for (JsonElement type : json.getAsJsonArray("entities")) {
                    if (type.getAsString().startsWith("#")) {
                        throw new UnsupportedOperationException("stand-in: entity type tags not modelled yet");
                    }
                    Set<String> ids = ENTITY_SLOTS.computeIfAbsent(new ResourceLocation(type.getAsString()).toString(), k -> new HashSet<>());
                    json.getAsJsonArray("slots").forEach(slot -> ids.add(slot.getAsString()));
                }
            });
            ClassPathFiles.forEach(loader, "data", "*/curios/slots/*.json", (name, file) -> {
                JsonObject json = ClassPathFiles.json(file);
                if (json.has("size")) {
                    SIZES.put(file.getFileName().toString().replace(".json", ""), json.get("size").getAsInt());
                }
            });
            ClassPathFiles.forEach(loader, "data", "curios/tags/items/*.json", (name, file) -> {
                Set<ResourceLocation> items = TAGS.computeIfAbsent(file.getFileName().toString().replace(".json", ""), k -> new HashSet<>());
                ClassPathFiles.json(file).getAsJsonArray("values").forEach(v -> items.add(new ResourceLocation(v.getAsString())));
            });
        }
    }
}
