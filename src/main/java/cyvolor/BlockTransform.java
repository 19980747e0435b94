/*
 * Contract for a step that takes an input byte array and an output byte array.
 */
package cyvolor;

interface BlockTransform {
    void apply(byte[] input, byte[] output);
}
