/*
 * Lists the foods the config offers, each constant fixing a game item id and a heal amount that
 * the getters return unchanged.
 */
package gg.normetro.lorriRa;

public enum FoodType {
    TROUT(333, 7),
    SALMON(329, 9),
    LOBSTER(379, 12),
    SWORDFISH(373, 14),
    MONKFISH(7946, 16),
    SHARK(385, 20);

    private final int itemId;
    private final int healAmount;

    FoodType(int itemId, int healAmount) {
        this.itemId = itemId;
        this.healAmount = healAmount;
    }

    public int getItemId() {
        return itemId;
    }

    public int getHealAmount() {
        return healAmount;
    }
}
