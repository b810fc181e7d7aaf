/*
 * Item ids counted for the coal and iron ore reward; TomeType builds one.
 */
package lorrira.runs;

import java.util.ArrayList;

class CoalAndIronOreIds extends ArrayList<Integer> {
    CoalAndIronOreIds() {
        add(454);
        add(441);
    }
}
