/*
 * Item ids counted for the bow strings reward; TomeType builds one instance.
 */
package lorrira.runs;

import java.util.ArrayList;

class BowStringIds extends ArrayList<Integer> {
    BowStringIds() {
        add(1778);
    }
}
