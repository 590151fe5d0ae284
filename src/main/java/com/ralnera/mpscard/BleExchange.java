/*
 * Sends hex-encoded commands to a card over a Bluetooth LE GATT link, returns the hex reply, and
 * scans for devices. connect() blocks on the shared CountDownLatch mLatch until onServiceDiscover
 * finds UUID_SERVICE, caches its characteristics and sets mConnected, or until TIMEOUT seconds
 * pass. Each exchange clears mDataList and makes a new mLatch. It splits the command with
 * MPS_BLEInterface.splitPackets and writes the packets through writeGatt. It then waits while
 * onCharacteristicRead collects reply packets until an end packet arrives, joins them with
 * joinPackets and returns them, or null on timeout. One latch and one packet list serve every
 * call, so exchanges must not overlap.
 */
package com.ralnera.mpscard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralnera.ble.BleUtils;
import com.ralnera.ble.BluetoothLeClass;
import com.ralnera.utils.SystemUtil;
import com.ralnera.utils.TypeConvert;
import com.mps.ble.MPS_BLEInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BleExchange implements BluetoothLeClass.OnConnectListener, BluetoothLeClass.OnDataAvailableListener,
		BluetoothLeClass.OnDisconnectListener, BluetoothLeClass.OnServiceDiscoverListener {
	private static String TAG = "BleExchange";
	private BluetoothLeClass mBle;
	MPS_BLEInterface mBleInterface = MPS_BLEInterface.getInstance();
	/**
	 * Reply packets from onCharacteristicRead in arrival order; cleared at the start of each
	 * exchange.
	 */
	private List<byte[]> mDataList = new ArrayList<>();
	/**
	 * Replaced before each blocking wait and counted down by the GATT callbacks on service
	 * discovery, disconnect or end of a reply, so only one wait can be served at a time.
	 */
	private CountDownLatch mLatch = null;
	public static String UUID_SERVICE = "0000ff10-0000-1000-8000-00805f9b34fb";
	public static String UUID_READER = "0000ff11-0000-1000-8000-00805f9b34fb";
	public static String UUID_WRITER = "0000ff12-0000-1000-8000-00805f9b34fb";
	public static byte[] mOpenSeChannel = MPS_BLEInterface.getInstance().openSeChannelCommand();
	public static byte[] mCloseSeChannel = MPS_BLEInterface.getInstance().closeSeChannelCommand();

	BluetoothGattCharacteristic gattCharacteristicReader = null;
	BluetoothGattCharacteristic gattCharacteristicWriter = null;
	boolean mConnected = false;
	/**
	 * Set only when the end-of-reply packet arrives; an exchange whose wait ends without it
	 * returns null.
	 */
	boolean mWrited = false;
	/**
	 * Seconds that connect and every exchange wait on mLatch.
	 */
	public static int TIMEOUT = 4;


	public BleExchange(Context context) {
		mBle = new BluetoothLeClass(context);
		mBle.setOnServiceDiscoverListener(this);
		mBle.setOnDataAvailableListener(this);
		mBle.setOnDisconnectListener(this);
		mBle.setOnConnectListener(this);
	}

	public boolean initialize() {
		return mBle.initialize();
	}

	public void startScanBleDevice(List<String> filters, OnScanListener listener) {
		SystemUtil.log("startScanBleDevice");
		// Clearing the reported addresses and the old filters lets every matching device be
		// reported again in this scan.
		mAddressSet.clear();
		mFilters.clear();
		mScanListener = listener;
		mFilters.addAll(filters);
		mScanning = true;
		mBle.getBluetoothAdapter().startLeScan(mLeScanCallback);
	}

	public void stopScanBLeDevice() {
		SystemUtil.log("stopScanBLeDevice");
		// Clearing the flag first makes results still queued on the main handler ignore their
		// devices.
		mScanning = false;
		mBle.getBluetoothAdapter().stopLeScan(mLeScanCallback);
	}

	/**
	 * Blocks the caller for up to TIMEOUT seconds; returns false at once when mBle.connect
	 * refuses, otherwise returns mConnected, which only onServiceDiscover sets to true.
	 */
	public boolean connect(String address) {
		mLatch = new CountDownLatch(1);
		boolean retCode = mBle.connect(address);
		if (!retCode) {
			return retCode;
		}
		try {
			// An interrupt ends the wait early and is ignored; the mConnected check below decides
			// the result.
			mLatch.await(TIMEOUT, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		}
		// No matching service within the timeout, so the link is dropped rather than kept for a
		// failed attempt.
		if (!mConnected) {
			mBle.disconnect();
		}
		return mConnected;
	}

	public void disconnect() {
		mBle.disconnect();
	}

	public void close() {
		mBle.close();
	}


	@Override
	public void onConnect(BluetoothGatt gatt) {
		SystemUtil.log("onConnect");
	}

	@Override
	public void onDisconnect(BluetoothGatt gatt) {
		SystemUtil.log("onDisconnect");
		// Counting down also releases a thread waiting in an exchange, which then sees mWrited
		// false and returns null.
		mConnected = false;
		mBle.close();
		mLatch.countDown();
	}

	@Override
	public void onServiceDiscover(BluetoothGatt gatt) {
		List<BluetoothGattService> gattServices = mBle.getSupportedGattServices();
		displayGattServices(gattServices);
		SystemUtil.log("onServiceDiscover");
		// Without UUID_SERVICE nothing is counted down, so connect waits out its full timeout and
		// returns false.
		BluetoothGattService gattService = mBle.getGattService(UUID_SERVICE);
		if (gattService != null) {
			gattCharacteristicWriter = gattService.getCharacteristic(UUID.fromString(UUID_WRITER));
			gattCharacteristicReader = gattService.getCharacteristic(UUID.fromString(UUID_READER));
			if (gattCharacteristicWriter != null)
				mBle.setCharacteristicNotification(gattCharacteristicWriter, true);
			SystemUtil.log("onServiceDiscover connected");
			try {
				// The 1.5 s pause comes before mConnected is set and the latch released, so
				// connect returns only after it.
				Thread.sleep(1500);
			} catch (Exception e) {
			}

			mConnected = true;
			mLatch.countDown();
		}
	}

	Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		final byte[] bytes = characteristic.getValue();
		SystemUtil.log("onCharRead " + gatt.getDevice().getName() + " read "
				+ characteristic.getUuid().toString() + " -> " + bytes.length);
		mDataList.add(bytes);
		// the last packet of a response has its high nibble one above its low nibble
		if (((bytes[0] >> 4) & 0x0F) == ((bytes[0] & 0x0F) + 1)) {
			// Example: a first byte of 0x21 gives nibbles 2 and 1, so the reply ends here; 0x20
			// gives 2 and 0, and more packets are awaited.
			mWrited = true;
			mLatch.countDown();
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		SystemUtil.log("onCharWrite " + gatt.getDevice().getName() + " write "
				+ characteristic.getUuid().toString() + " -> " + new String(characteristic.getValue()));
	}

	OnScanListener mScanListener;
	boolean mScanning;
	Set<String> mAddressSet = new HashSet<>();
	List<String> mFilters = new ArrayList<>();
	/**
	 * Holds this instance so scan results can reach mScanning, mFilters and mAddressSet.
	 */
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BleExchangeScanCallback(this);

	/**
	 * Substring match: a name passes when it contains any filter; a null name never passes, and an
	 * empty filter list returns false, so callers treat that case themselves.
	 */
	final boolean inFilterName(String name) {
		if (name == null)
			return false;

		for (String filter : mFilters) {
			if (name.contains(filter)) {
				return true;
			}
		}
		return false;
	}

	public interface OnScanListener {
		void onScaned(String name, String address);
	}

	public String transceive(String sCmd) {
		return writeBytes(sCmd);
	}

	/**
	 * Turns each two hex characters into one byte, sends the command as one or several packets,
	 * and retries once when the card answers with the two-byte status 6C xx. Example: an answer 6C
	 * 10 sets byte 4, the length byte of the command header, to 0x10 and sends the whole command
	 * again. Returns null when either attempt gets no complete reply.
	 */
	public String writeBytes(String sCmd) {
		int nLen = sCmd.length() / 2;
		byte[] sendData = new byte[nLen];
		TypeConvert.hexToBytes(sCmd, sendData, 0);
		List<byte[]> listData = MPS_BLEInterface.getInstance().splitPackets(sendData);
		byte[] output;
		// The two writeBytesInternal overloads differ only in writing one packet or several before
		// the same single wait.
		if (listData.size() == 1) {
			output = writeBytesInternal(listData.get(0));
			if (output == null)
				return null;
			// 0x6C: wrong length, resend with the length the card reports
			if (output.length == 2 && output[0] == 0x6C) {
				// Needs a command of at least five bytes so that byte 4 exists.
				sendData[4] = output[1];
				// The packets were built from the old bytes, so the patched command is split
				// again.
				listData = MPS_BLEInterface.getInstance().splitPackets(sendData);
				output = writeBytesInternal(listData.get(0));
				if (output == null)
					return null;
			}
		} else {
			output = writeBytesInternal(listData);
			if (output == null)
				return null;
			if (output.length == 2 && output[0] == 0x6C) {
				sendData[4] = output[1];
				listData = MPS_BLEInterface.getInstance().splitPackets(sendData);
				output = writeBytesInternal(listData);
				if (output == null)
					return null;
			}
		}
		return TypeConvert.bytesToHex(output, 0, output.length);
	}

	/**
	 * Sends sendData as one GATT write without splitting and returns the joined reply in hex, or
	 * null if no end packet arrives within TIMEOUT seconds.
	 */
	public String writeBytes(byte[] sendData) {
		mDataList.clear();
		//list of return data
		mWrited = false;
		// A new latch per call, so a count left over from an earlier exchange cannot end this
		// wait.
		mLatch = new CountDownLatch(1);
		writeGatt(sendData);
		try {
			mLatch.await(TIMEOUT, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		}
		byte[] output = null;
		if (mWrited) {
			if (mDataList.size() > 0) {
				output = mBleInterface.joinPackets(mDataList);
				return TypeConvert.bytesToHex(output, 0, output.length);
			}
		}
		return null;
	}

	/**
	 * Writes every packet back to back, then waits once for the whole reply; clearing mDataList
	 * first keeps packets of an earlier reply out of the join.
	 */
	private byte[] writeBytesInternal(List<byte[]> listData) {
		mDataList.clear();
		//list of return data
		mWrited = false;
		mLatch = new CountDownLatch(1);
		for (int i = 0; i < listData.size(); i++) {
			byte[] sendData = listData.get(i);
			writeGatt(sendData);
		}
		try {
			mLatch.await(TIMEOUT, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		}
		byte[] output = null;
		if (mWrited) {
			if (mDataList.size() > 0) {
				output = mBleInterface.joinPackets(mDataList);
			}
		}
		return output;
	}

	/**
	 * Same wait and join as the list overload, for a command that fits in one packet.
	 */
	private byte[] writeBytesInternal(byte[] sendData) {
		mDataList.clear();
		//list of return data
		mWrited = false;
		mLatch = new CountDownLatch(1);
		writeGatt(sendData);
		try {
			mLatch.await(TIMEOUT, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		}
		byte[] output = null;
		if (mWrited) {
			if (mDataList.size() > 0) {
				output = mBleInterface.joinPackets(mDataList);
			}
		}
		return output;
	}

	/**
	 * Runs writeBytes(byte[]) on its own thread so the blocking wait stays off the caller's
	 * thread; the reply is discarded.
	 */
	public class SendThread extends Thread {
		byte[] bytes = null;

		public SendThread(byte[] data) {
			bytes = data;
		}

		@Override
		public void run() {
			writeBytes(bytes);
		}
	}

	// Logs the supported GATT services, characteristics and descriptors.
	private void displayGattServices(List<BluetoothGattService> gattServices) {

		// A null service list just skips the logging.
		if (gattServices == null)
			return;
		// Loops through available GATT Services.
		for (BluetoothGattService gattService : gattServices) {
			SystemUtil.log("-->service type:" + BleUtils.getServiceType(gattService.getType()));
			SystemUtil.log("-->includedServices size:" + gattService.getIncludedServices().size());
			SystemUtil.log("-->service uuid:" + gattService.getUuid());

			// Loops through available Characteristics.
			for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
				SystemUtil.log("---->char uuid:" + gattCharacteristic.getUuid());

				SystemUtil.log("---->char permission:" + BleUtils.getCharPermission(gattCharacteristic.getPermissions()));
				SystemUtil.log("---->char property:" + BleUtils.getCharProperty(gattCharacteristic.getProperties()));

				byte[] data = gattCharacteristic.getValue();
				if (data != null && data.length > 0) {
					SystemUtil.log("---->char value:" + new String(data));
				}

				for (BluetoothGattDescriptor gattDescriptor : gattCharacteristic.getDescriptors()) {
					SystemUtil.log("-------->desc uuid:" + gattDescriptor.getUuid());
					SystemUtil.log("-------->desc permission:" + BleUtils.getDescPermission(gattDescriptor.getPermissions()));
					byte[] stringValue = gattDescriptor.getValue();
					if (stringValue != null && stringValue.length > 0) {
						SystemUtil.log("-------->desc value:" + new String(stringValue));
					}
				}
			}
		}
	}

	/**
	 * Sleeps 50 ms before every write, so a command of n packets spends at least n times 50 ms in
	 * these pauses.
	 */
	private void writeGatt(byte[] send) {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
		}
		SystemUtil.log("GattCharacteristic for write= " + gattCharacteristicWriter);
		// With no cached characteristic nothing is written, and the waiting exchange times out and
		// returns null.
		if ((mBle == null || gattCharacteristicReader == null)) {
			return;
		}
		boolean status = gattCharacteristicReader.setValue(send);
		mBle.writeCharacteristic(gattCharacteristicReader);
		SystemUtil.log("sent " + send.length + " bites to bluetooth, ret=" + status);
	}

	/**
	 * Only requests the read; the value arrives later through onCharacteristicRead and is added to
	 * mDataList.
	 */
	public void readGatt() {
		Log.i(TAG, "readCharacteristic = " + "");
		if (gattCharacteristicReader != null)
			mBle.readCharacteristic(gattCharacteristicReader);
	}

}
