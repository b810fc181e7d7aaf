/*
 * Item ids counted for the silver bars reward; TomeType builds one instance.
 */
package lorrira.runs;

import java.util.ArrayList;

class SilverBarIds extends ArrayList<Integer> {
    SilverBarIds() {
        add(2356);
    }

}
