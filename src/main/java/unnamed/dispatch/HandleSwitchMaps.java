/*
 * The switch map of Handle that DispatchCallable's kind 19 reads: each handle's case number, as
 * the Java compiler makes it for a switch over an enum.
 */
package unnamed.dispatch;

public final class HandleSwitchMaps {
    public static final int[] $SwitchMap$unnamed$Handle = new int[Handle.values().length];

    static {
        $SwitchMap$unnamed$Handle[Handle.Cursor.ordinal()] = 1;
        $SwitchMap$unnamed$Handle[Handle.SelectionStart.ordinal()] = 2;
        $SwitchMap$unnamed$Handle[Handle.SelectionEnd.ordinal()] = 3;
    }

    private HandleSwitchMaps() {
    }
}
