package lorrira.runs;

import java.util.List;

public enum TomeType {
    XP_TOME("XP tomes", new SevenCodeList()),
    COAL_AND_IRON("Coal and iron ore", new IntPairSeedList()),
    PURE_ESSENCE("Pure essence", new IntSeedList()),
    BOW_STRINGS("Bow strings", new IntSeedListTwo()),
    SILVER_BARS("Silver bars", new IntSeedListThree()),
    RAW_LOBSTERS("Raw lobsters", new OneCodeList()),
    WATERMELON_SEEDS("Watermelon seeds", new OneIdList());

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
    public int x() {
        return ordinal();
    }
}
