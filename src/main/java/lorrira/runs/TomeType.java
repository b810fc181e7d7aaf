/*
 * Names the rewards the config can pick, each with a label and an item id list built once when the
 * enum initializes; the tracker counts only ids in the chosen list, as the tests show.
 */
package lorrira.runs;

import java.util.List;

public enum TomeType {
    XP_TOME("XP tomes", new XpTomeIds()),
    COAL_AND_IRON("Coal and iron ore", new CoalAndIronOreIds()),
    PURE_ESSENCE("Pure essence", new PureEssenceIds()),
    BOW_STRINGS("Bow strings", new BowStringIds()),
    SILVER_BARS("Silver bars", new SilverBarIds()),
    RAW_LOBSTERS("Raw lobsters", new RawLobsterIds()),
    WATERMELON_SEEDS("Watermelon seeds", new WatermelonSeedIds());

    private final String name;
    private final List<Integer> itemIds;

    TomeType(String name, List<Integer> itemIds) {
        this.name = name;
        this.itemIds = itemIds;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }

    // the reward's child index in the reward widget
    public int childIndex() {
        // This is the ordinal, so XP_TOME is child 0 and WATERMELON_SEEDS child 6; reordering the
        // constants moves every later child.
        return ordinal();
    }
}
