/*
 * Declares the mod's single creative-mode tab through a deferred register and fills it with
 * seventeen of the mod's items, each listed twice. The tab's title comes from a translation key,
 * its icon is a charged Type 95 flight unit, and its contents come from a display callback that
 * builds fresh stacks every time it runs. Charge is stored as an integer tag named "Energy" on the
 * stack, so the pre-charged and plain forms of one item differ only by that tag.
 */
package com.ixvirix.flight.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds static fields only; the tab builder lambda runs when the deferred register is processed,
 * not when this class loads.
 */
public class ModCreativeTabs {

    /**
     * Tab register under the "ixvirix" namespace, which matches the modid in CommonEvents; it
     * takes effect only once attached to the mod event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "ixvirix");

    /**
     * Registered as ixvirix:youjo_senki_tab; the RegistryObject resolves to the built tab only
     * after registration has run, so calling get() earlier fails.
     */
    public static final RegistryObject<CreativeModeTab> YOUJO_SENKI_TAB =
            CREATIVE_MODE_TABS.register("youjo_senki_tab", () ->
                    CreativeModeTab.builder()
                            .m_257941_(Component.m_237115_("itemGroup.ixvirix"))
                            .m_257737_(() -> {
                                // The icon supplier builds a new stack each time it is called, so
                                // the tag written next is never shared with a stack in the tab's
                                // contents.
                                ItemStack icon = new ItemStack(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get());
                                // Same charge, 1,000,000, as the first Type 95 entry below, so the
                                // icon matches that entry.
                                icon.m_41784_().m_128405_("Energy", 1_000_000);
                                return icon;
                            })
                            .m_257501_((parameters, output) -> {
                                {
                                    // Each block adds two entries for one item: first a stack with
                                    // "Energy" set, then a plain stack with no "Energy" written
                                    // here. Seventeen blocks give 34 entries, and the order of the
                                    // m_246342_ calls is the order shown in the tab.
                                    ItemStack t95 = new ItemStack(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get());
                                    // Written as a plain Java int, so any charge set this way must
                                    // stay at or below 2,147,483,647.
                                    t95.m_41784_().m_128405_("Energy", 1_000_000);
                                    // The charged stack is accepted before its plain twin, so each
                                    // item's charged form comes first in the tab.
                                    output.m_246342_(t95);
                                    // A new stack rather than a copy of t95, so it carries no tag;
                                    // reusing t95 here would add the same charged stack twice.
                                    output.m_246342_(new ItemStack(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get()));
                                }
                                {
                                    ItemStack t97 = new ItemStack(ModItems.ELENIUM_TYPE97_FLIGHT_UNIT.get());
                                    // Charges differ per item: this one gets 500,000, half of the
                                    // Type 95's 1,000,000.
                                    t97.m_41784_().m_128405_("Energy", 500_000);
                                    output.m_246342_(t97);
                                    output.m_246342_(new ItemStack(ModItems.ELENIUM_TYPE97_FLIGHT_UNIT.get()));
                                }
                                {
                                    ItemStack rep101 = new ItemStack(ModItems.REPUBLIC_TYPE101_FLIGHT_UNIT.get());
                                    rep101.m_41784_().m_128405_("Energy", 750_000);
                                    output.m_246342_(rep101);
                                    output.m_246342_(new ItemStack(ModItems.REPUBLIC_TYPE101_FLIGHT_UNIT.get()));
                                }
                                {
                                    ItemStack fed82 = new ItemStack(ModItems.FEDERATION_TYPE82_FLIGHT_UNIT.get());
                                    // 1,500,000 is the largest charge among the first seven flight
                                    // units; the other six run from 500,000 to 1,000,000.
                                    fed82.m_41784_().m_128405_("Energy", 1_500_000);
                                    output.m_246342_(fed82);
                                    output.m_246342_(new ItemStack(ModItems.FEDERATION_TYPE82_FLIGHT_UNIT.get()));
                                }
                                {
                                    ItemStack allied1923 = new ItemStack(ModItems.ALLIED_TYPE1923_FLIGHT_UNIT.get());
                                    allied1923.m_41784_().m_128405_("Energy", 850_000);
                                    output.m_246342_(allied1923);
                                    output.m_246342_(new ItemStack(ModItems.ALLIED_TYPE1923_FLIGHT_UNIT.get()));
                                }
                                {
                                    ItemStack comMk2 = new ItemStack(ModItems.COMMONWEALTH_MK2_FLIGHT_UNIT.get());
                                    comMk2.m_41784_().m_128405_("Energy", 650_000);
                                    output.m_246342_(comMk2);
                                    output.m_246342_(new ItemStack(ModItems.COMMONWEALTH_MK2_FLIGHT_UNIT.get()));
                                }
                                {
                                    ItemStack entSki = new ItemStack(ModItems.ENTENTE_SKIRIG_FLIGHT_UNIT.get());
                                    entSki.m_41784_().m_128405_("Energy", 600_000);
                                    output.m_246342_(entSki);
                                    output.m_246342_(new ItemStack(ModItems.ENTENTE_SKIRIG_FLIGHT_UNIT.get()));
                                }
                                {
                                    ItemStack tacJet = new ItemStack(ModItems.TACTICAL_COMBAT_JETPACK.get());
                                    tacJet.m_41784_().m_128405_("Energy", 800_000);
                                    output.m_246342_(tacJet);
                                    output.m_246342_(new ItemStack(ModItems.TACTICAL_COMBAT_JETPACK.get()));
                                }
                                {
                                    ItemStack heavyRoc = new ItemStack(ModItems.HEAVY_INDUSTRIAL_ROCKET_PACK.get());
                                    // 2,500,000 here; across the tab the charges range from
                                    // 200,000 on the diving mask to 3,500,000 on the siege frame,
                                    // a 17.5-fold spread.
                                    heavyRoc.m_41784_().m_128405_("Energy", 2_500_000);
                                    output.m_246342_(heavyRoc);
                                    output.m_246342_(new ItemStack(ModItems.HEAVY_INDUSTRIAL_ROCKET_PACK.get()));
                                }
                                {
                                    ItemStack shadWing = new ItemStack(ModItems.SHADOW_RECON_WINGS.get());
                                    // The shadow recon wings share the Type 95's 1,000,000.
                                    shadWing.m_41784_().m_128405_("Energy", 1_000_000);
                                    output.m_246342_(shadWing);
                                    output.m_246342_(new ItemStack(ModItems.SHADOW_RECON_WINGS.get()));
                                }
                                {
                                    ItemStack t95Exo = new ItemStack(ModItems.ELENIUM_TYPE95_EXO.get());
                                    // 2,000,000 on the exo frame, twice the Type 95's charge.
                                    t95Exo.m_41784_().m_128405_("Energy", 2_000_000);
                                    output.m_246342_(t95Exo);
                                    output.m_246342_(new ItemStack(ModItems.ELENIUM_TYPE95_EXO.get()));
                                }
                                {
                                    ItemStack siege = new ItemStack(ModItems.TITAN_SIEGE_FRAME.get());
                                    // 3,500,000, the highest charge listed, still far inside int
                                    // range.
                                    siege.m_41784_().m_128405_("Energy", 3_500_000);
                                    output.m_246342_(siege);
                                    output.m_246342_(new ItemStack(ModItems.TITAN_SIEGE_FRAME.get()));
                                }
                                {
                                    ItemStack valk = new ItemStack(ModItems.VALKYRIE_THRUST_BOOTS.get());
                                    // 600,000, equal to the Entente Skirig's charge; equal values
                                    // on different items cause no clash since each block builds
                                    // its own stacks.
                                    valk.m_41784_().m_128405_("Energy", 600_000);
                                    output.m_246342_(valk);
                                    output.m_246342_(new ItemStack(ModItems.VALKYRIE_THRUST_BOOTS.get()));
                                }
                                {
                                    ItemStack aqua = new ItemStack(ModItems.AQUASURF_SKIMMER_UNIT.get());
                                    aqua.m_41784_().m_128405_("Energy", 700_000);
                                    output.m_246342_(aqua);
                                    output.m_246342_(new ItemStack(ModItems.AQUASURF_SKIMMER_UNIT.get()));
                                }
                                {
                                    ItemStack scuba = new ItemStack(ModItems.ABYSSAL_SCUBA_RIG.get());
                                    scuba.m_41784_().m_128405_("Energy", 800_000);
                                    output.m_246342_(scuba);
                                    output.m_246342_(new ItemStack(ModItems.ABYSSAL_SCUBA_RIG.get()));
                                }
                                {
                                    ItemStack mask = new ItemStack(ModItems.ABYSSAL_DIVING_MASK.get());
                                    // 200,000, the lowest charge in the tab.
                                    mask.m_41784_().m_128405_("Energy", 200_000);
                                    output.m_246342_(mask);
                                    output.m_246342_(new ItemStack(ModItems.ABYSSAL_DIVING_MASK.get()));
                                }
                                {
                                    ItemStack urban = new ItemStack(ModItems.URBAN_SCOUT_EXOLEGS.get());
                                    urban.m_41784_().m_128405_("Energy", 300_000);
                                    output.m_246342_(urban);
                                    // This plain stack is the final entry, so it appears last in
                                    // the tab.
                                    output.m_246342_(new ItemStack(ModItems.URBAN_SCOUT_EXOLEGS.get()));
                                }
                            })
                            .m_257652_());
}
