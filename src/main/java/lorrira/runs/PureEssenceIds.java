/*
 * Item ids counted for the pure essence reward; TomeType builds one instance.
 */
package lorrira.runs;

import java.util.ArrayList;

class PureEssenceIds extends ArrayList<Integer> {
    PureEssenceIds() {
        add(7937);
    }

}
