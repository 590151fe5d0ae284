// Stand-in for the Bluetooth (BLE) card reader, which can't be had here: a named device with a
// transit card in its slot. It offers one GATT service; the app writes commands to one
// characteristic as packets in the reader SDK's framing (com.mps.ble.MPS_BLEInterface), the reader
// hands each whole command to its card and notifies the card's reply, in packets, on the other.
package transitcard;

import com.mps.ble.MPS_BLEInterface;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleCardReader {
    public static final String SERVICE = "0000ff10-0000-1000-8000-00805f9b34fb";
    /** Commands are written here. */
    public static final String COMMANDS = "0000ff11-0000-1000-8000-00805f9b34fb";
    /** Replies are notified here. */
    public static final String REPLIES = "0000ff12-0000-1000-8000-00805f9b34fb";

    private static final List<BleCardReader> IN_RANGE = new CopyOnWriteArrayList<>();

    public final String name;
    public final String address;
    public final TransitCard card;
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();

    public BleCardReader(String name, String address, TransitCard card) {
        this.name = name;
        this.address = address;
        this.card = card;
    }

    /** Switches the reader on: it advertises and accepts links. */
    public BleCardReader switchOn() {
        IN_RANGE.add(this);
        return this;
    }

    public void switchOff() {
        IN_RANGE.remove(this);
    }

    public static List<BleCardReader> inRange() {
        return Collections.unmodifiableList(IN_RANGE);
    }

    /** The reader at this address, if switched on. */
    public static BleCardReader at(String address) {
        for (BleCardReader reader : IN_RANGE) {
            if (reader.address.equalsIgnoreCase(address)) {
                return reader;
            }
        }
        return null;
    }

    /**
     * Takes one written packet (header: high nibble packet count, low nibble index). Returns the
     * reply packets once the last packet of a command has come, else none.
     */
    public synchronized List<byte[]> receive(byte[] packet) {
        if (packet == null || packet.length == 0) {
            return new ArrayList<>();
        }
        command.write(packet, 1, packet.length - 1);
        int count = (packet[0] >> 4) & 0x0F, index = packet[0] & 0x0F;
        if (index + 1 < count) {
            return new ArrayList<>();
        }
        byte[] apdu = command.toByteArray();
        command.reset();
        return MPS_BLEInterface.getInstance().splitPackets(card.transceive(apdu));
    }
}
