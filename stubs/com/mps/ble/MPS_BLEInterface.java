// Stand-in for the MPS BLE SDK's MPS_BLEInterface (proprietary, not served): the reader's packet
// framing and its secure-element channel commands. The bytes here are this stand-in's own: a
// command goes out as packets of at most 20 bytes, each led by one header byte whose high nibble is
// the packet count and whose low nibble is the packet index, so the last packet of n has n == index + 1.
package com.mps.ble;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MPS_BLEInterface {

    private static final int PACKET_SIZE = 20;
    private static final int PAYLOAD_SIZE = PACKET_SIZE - 1;

    private static final MPS_BLEInterface INSTANCE = new MPS_BLEInterface();

    public static MPS_BLEInterface getInstance() {
        return INSTANCE;
    }

    /**
     * One packet holding ISO 7816 MANAGE CHANNEL (open).
     */
    public byte[] openSeChannelCommand() {
        return splitPackets(new byte[]{0x00, 0x70, 0x00, 0x00, 0x01}).get(0);
    }

    /**
     * One packet holding ISO 7816 MANAGE CHANNEL (close channel 1).
     */
    public byte[] closeSeChannelCommand() {
        return splitPackets(new byte[]{0x00, 0x70, (byte) 0x80, 0x01, 0x00}).get(0);
    }

    /**
     * Splits a command into header-led packets; at most 15 packets fit the header.
     */
    public List<byte[]> splitPackets(byte[] data) {
        int count = Math.max(1, (data.length + PAYLOAD_SIZE - 1) / PAYLOAD_SIZE);
        if (count > 15) {
            throw new IllegalArgumentException("command too long: " + data.length);
        }
        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int from = i * PAYLOAD_SIZE;
            int len = Math.min(PAYLOAD_SIZE, data.length - from);
            byte[] packet = new byte[len + 1];
            packet[0] = (byte) ((count << 4) | i);
            System.arraycopy(data, from, packet, 1, len);
            packets.add(packet);
        }
        return packets;
    }

    /**
     * Joins the payloads of received packets, in the order received, without their headers.
     */
    public byte[] joinPackets(List<byte[]> packets) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] packet : packets) {
            out.write(packet, 1, packet.length - 1);
        }
        return out.toByteArray();
    }
}
