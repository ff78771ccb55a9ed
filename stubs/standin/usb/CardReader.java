// Stand-in for a USB card reader with a memory card in it, for the tests: a USB mass-storage device (bulk-only
// transport, SCSI transparent command set) whose card is a disk image file on this machine. libaums and the app's
// UsbHelper reach it through the ordinary android.hardware.usb classes (UsbDevice, UsbDeviceConnection).
package standin.usb;

import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.File;

/**
 * The reader as the USB host sees it: one configuration with one mass-storage interface (class 8, subclass 6 SCSI,
 * protocol 0x50 bulk-only) and its two bulk endpoints. {@link #open()} gives a connection to it.
 */
public final class CardReader {

    private static final String SERIAL = "000000000001";

    private final File card;
    private final UsbDevice device;

    /** A reader on the bus under {@code deviceName} (e.g. "/dev/bus/usb/001/002") holding the card image. */
    public CardReader(String deviceName, File card) {
        this.card = card;
        UsbInterface storage = new UsbInterface(0, 0, null, UsbConstants.USB_CLASS_MASS_STORAGE, 6, 0x50);
        storage.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 512, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0x80, 50);
        configuration.setInterfaces(new UsbInterface[]{storage});
        device = new UsbDevice.Builder(deviceName, 0x05e3, 0x0751, 0, 0, 0, "Generic", "Card Reader", "1.00",
                new UsbConfiguration[]{configuration}, SERIAL, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return SERIAL;
                    }
                });
    }

    public UsbDevice device() {
        return device;
    }

    /** What the system hands out for {@code UsbManager.openDevice(device())}. */
    public UsbDeviceConnection open() {
        return new CardReaderConnection(device, card);
    }
}
