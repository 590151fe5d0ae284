/*
 * Turns GATT service types, permission masks and property masks into readable strings for logging.
 * Each mask is tested flag by flag through append, which joins the names of the set flags with '|'
 * in the fixed order of the calls. For example, a property mask with READ and NOTIFY set gives
 * "READ|NOTIFY".
 */
package com.ralnera.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

/**
 * Names of GATT service types, permissions and properties, for logging.
 */
public class BleUtils {

    public static String getServiceType(int type) {
        // Any type other than primary, including an unknown value, is named SECONDARY.
        return type == BluetoothGattService.SERVICE_TYPE_PRIMARY ? "PRIMARY" : "SECONDARY";
    }

    public static String getCharPermission(int permissions) {
        // Checked against BluetoothGattDescriptor's permission constants, whose bit values match
        // BluetoothGattCharacteristic's, so both methods share permissionNames.
        return permissionNames(permissions);
    }

    public static String getDescPermission(int permissions) {
        return permissionNames(permissions);
    }

    public static String getCharProperty(int properties) {
        StringBuilder sb = new StringBuilder();
        append(sb, properties, BluetoothGattCharacteristic.PROPERTY_BROADCAST, "BROADCAST");
        append(sb, properties, BluetoothGattCharacteristic.PROPERTY_READ, "READ");
        append(sb, properties, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, "WRITE_NO_RESPONSE");
        append(sb, properties, BluetoothGattCharacteristic.PROPERTY_WRITE, "WRITE");
        append(sb, properties, BluetoothGattCharacteristic.PROPERTY_NOTIFY, "NOTIFY");
        append(sb, properties, BluetoothGattCharacteristic.PROPERTY_INDICATE, "INDICATE");
        append(sb, properties, BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE, "SIGNED_WRITE");
        append(sb, properties, BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS, "EXTENDED_PROPS");
        // A mask with none of these bits set, such as 0, gives an empty string, and any unknown
        // bits are ignored.
        return sb.toString();
    }

    private static String permissionNames(int permissions) {
        StringBuilder sb = new StringBuilder();
        append(sb, permissions, BluetoothGattDescriptor.PERMISSION_READ, "READ");
        append(sb, permissions, BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED, "READ_ENCRYPTED");
        append(sb, permissions, BluetoothGattDescriptor.PERMISSION_READ_ENCRYPTED_MITM, "READ_ENCRYPTED_MITM");
        append(sb, permissions, BluetoothGattDescriptor.PERMISSION_WRITE, "WRITE");
        append(sb, permissions, BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED, "WRITE_ENCRYPTED");
        append(sb, permissions, BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED_MITM, "WRITE_ENCRYPTED_MITM");
        append(sb, permissions, BluetoothGattDescriptor.PERMISSION_WRITE_SIGNED, "WRITE_SIGNED");
        append(sb, permissions, BluetoothGattDescriptor.PERMISSION_WRITE_SIGNED_MITM, "WRITE_SIGNED_MITM");
        return sb.toString();
    }

    private static void append(StringBuilder sb, int value, int flag, String name) {
        // A flag counts only if its bit is set in value, and the separator goes before every name
        // except the first.
        if ((value & flag) != 0) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(name);
        }
    }
}
