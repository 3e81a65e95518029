/*
 * Delivers a SimpleBasePlayer.State to each Player.Listener when a ListenerSet dispatches this
 * event. invoke casts the listener and passes it, with the stored state, to one static
 * SimpleBasePlayer method chosen by eventType. Each of the codes 0 to 23 picks its own method, and
 * any other value goes to lIlI. The object holds only these two fields, so all per-event work
 * happens in the chosen static method.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

// Player listener event for a SimpleBasePlayer state; eventType selects the
// SimpleBasePlayer callback that notifies the listener.
public final class PlayerStateEvent implements ListenerSet.Event {
    /**
     * Selects the static method. It is not validated, so a code outside 0 to 23 behaves like the
     * default case.
     */
    public final int eventType;
    /**
     * The same State reference is passed to every listener this event is invoked for.
     */
    public final SimpleBasePlayer.State state;

    /**
     * The arguments come in state, eventType order, the reverse of the field order. Swapping them
     * does not compile because the types differ.
     */
    public PlayerStateEvent(SimpleBasePlayer.State state, int eventType) {
        this.eventType = eventType;
        this.state = state;
    }

    @Override
    public void invoke(Object listener) {
        // Every branch casts the listener to Player.Listener, so a listener of another type throws
        // ClassCastException before any static method runs.
        switch (eventType) {
            case 0:
                SimpleBasePlayer.ooo(state, (Player.Listener) listener);
                break;
            case 1:
                SimpleBasePlayer.OOO(state, (Player.Listener) listener);
                break;
            case 2:
                SimpleBasePlayer.OOl(state, (Player.Listener) listener);
                break;
            case 3:
                SimpleBasePlayer.l11(state, (Player.Listener) listener);
                break;
            case 4:
                SimpleBasePlayer.l1I1l(state, (Player.Listener) listener);
                break;
            case 5:
                SimpleBasePlayer.I1lI1(state, (Player.Listener) listener);
                break;
            case 6:
                SimpleBasePlayer.c(state, (Player.Listener) listener);
                break;
            case 7:
                SimpleBasePlayer.O00(state, (Player.Listener) listener);
                break;
            case 8:
                SimpleBasePlayer.ccc(state, (Player.Listener) listener);
                break;
            case 9:
                SimpleBasePlayer.o0o0(state, (Player.Listener) listener);
                break;
            case 10:
                SimpleBasePlayer.O0o(state, (Player.Listener) listener);
                break;
            case 11:
                SimpleBasePlayer.o(state, (Player.Listener) listener);
                break;
            case 12:
                SimpleBasePlayer.III(state, (Player.Listener) listener);
                break;
            case 13:
                SimpleBasePlayer.aa(state, (Player.Listener) listener);
                break;
            case 14:
                SimpleBasePlayer.lOl(state, (Player.Listener) listener);
                break;
            case 15:
                SimpleBasePlayer.bbb(state, (Player.Listener) listener);
                break;
            case 16:
                SimpleBasePlayer.lll(state, (Player.Listener) listener);
                break;
            case 17:
                SimpleBasePlayer.I1(state, (Player.Listener) listener);
                break;
            case 18:
                SimpleBasePlayer.l1I1(state, (Player.Listener) listener);
                break;
            case 19:
                SimpleBasePlayer.o0(state, (Player.Listener) listener);
                break;
            case 20:
                SimpleBasePlayer.l1(state, (Player.Listener) listener);
                break;
            case 21:
                SimpleBasePlayer.oIo(state, (Player.Listener) listener);
                break;
            case 22:
                SimpleBasePlayer.IlIl(state, (Player.Listener) listener);
                break;
            case 23:
                SimpleBasePlayer.I11(state, (Player.Listener) listener);
                break;
            // Reached by negative codes and by codes of 24 and above.
            default:
                SimpleBasePlayer.lIlI(state, (Player.Listener) listener);
                break;
        }
    }
}
