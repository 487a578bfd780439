/*
 * Runs 500 fresh draws over seven slots marked "+" or "-" and checks that the selected index
 * always lands on a "-" slot. pickPair and pickPairExcluding must give two distinct indexes in
 * 0..6 that avoid the selected one, the latter also avoiding both previous indexes, and the
 * variant must be 0, 1 or 2.
 */
package com.tortezo.gestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GestionNombreAleatoireTest {

    /**
     * Each pair member is compared against every excluded value; with selected 3 and previous {1,
     * 2}, only 0, 4, 5 and 6 remain for the pair.
     */
    private static void assertPairApart(int[] pair, int... excluded) {
        assertNotEquals(pair[0], pair[1]);
        for (int index : pair) {
            assertTrue(index >= 0 && index < 7);
            for (int other : excluded) {
                assertNotEquals(other, index);
            }
        }
    }

    @Test
    public void drawsOnlyAnimalsNotYetFoundAndAPairApartFromThem() {
        String[] traitements = { "+", "-", "+", "-", "+", "+", "-" };
        int[] previous = { 1, 2 };
        for (int draw = 0; draw < 500; draw++) {
            GestionNombreAleatoire pioche = new GestionNombreAleatoire(7, traitements);
            int selected = pioche.getSelectedIndex();
            assertEquals("-", traitements[selected]);

            pioche.pickPair(7);
            assertPairApart(pioche.getPair(), selected);
            pioche.pickPairExcluding(previous, 7);
            assertPairApart(pioche.getPair(), selected, previous[0], previous[1]);
            assertTrue(pioche.getVariant() >= 0 && pioche.getVariant() < 3);
        }
    }
}
