/*
 * Checks two BlockTransform implementations, CyvolorRound and CyvolorTransform, that work on a
 * shared CipherState. They are called with null blocks and judged by the state alone. Each
 * declared field is treated as a register: seeded fills the registers from a seeded Random in name
 * order, and registers reads them back in that same order. One test pins a hash of the registers
 * after each network runs on one state. The other flips bit 13 in every register and checks that
 * no other bit differs afterwards, so each bit position depends only on the same position.
 */
package cyvolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

import org.junit.Test;

public class CipherNetworkTest {
    private static final Field[] REGISTERS = CipherState.class.getDeclaredFields();

    static {
        // getDeclaredFields returns fields in no fixed order, so sorting by name keeps seeding and
        // reading repeatable.
        Arrays.sort(REGISTERS, Comparator.comparing(Field::getName));
    }

    private static CipherState seeded(long seed) throws IllegalAccessException {
        CipherState state = new CipherState();
        Random random = new Random(seed);
        for (Field register : REGISTERS) {
            // setInt needs every declared field to be an int field it can write.
            register.setInt(state, random.nextInt());
        }
        return state;
    }

    private static int[] registers(CipherState state) throws IllegalAccessException {
        int[] values = new int[REGISTERS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = REGISTERS[i].getInt(state);
        }
        return values;
    }

    private static BlockTransform[] networks(CipherState state) {
        return new BlockTransform[] { new CyvolorRound(state), new CyvolorTransform(state) };
    }

    @Test
    public void networksGiveKnownAnswers() throws IllegalAccessException {
        CipherState state = seeded(42);
        int[] answers = new int[2];
        // Both networks act on the same state one after the other, so the second answer depends on
        // the first network having run.
        BlockTransform[] networks = networks(state);
        for (int i = 0; i < networks.length; i++) {
            networks[i].apply(null, null);
            answers[i] = Arrays.hashCode(registers(state));
        }
        assertArrayEquals(new int[] { -469624219, 520844275 }, answers);
    }

    @Test
    public void bitPositionsAreIndependentLanes() throws IllegalAccessException {
        // At the start, only bit 13 differs between the two states.
        int lane = 1 << 13;
        CipherState state = seeded(7);
        CipherState flipped = seeded(7);
        for (Field register : REGISTERS) {
            register.setInt(flipped, register.getInt(flipped) ^ lane);
        }
        BlockTransform[] networks = networks(state);
        BlockTransform[] flippedNetworks = networks(flipped);
        for (int i = 0; i < networks.length; i++) {
            networks[i].apply(null, null);
            flippedNetworks[i].apply(null, null);
            int[] a = registers(state);
            int[] b = registers(flipped);
            for (int j = 0; j < a.length; j++) {
                // After each network, every bit outside the lane must match in each register; the
                // lane bit itself may differ either way.
                assertEquals(REGISTERS[j].getName(), 0, (a[j] ^ b[j]) & ~lane);
            }
        }
    }
}
