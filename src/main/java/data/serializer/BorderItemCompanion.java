/*
 * serializer() returns the shared BorderItemSerializer.INSTANCE.
 */
package data.serializer;

public final class BorderItemCompanion {
    public final o3.b_2 serializer() {
        return BorderItemSerializer.INSTANCE;
    }
}
