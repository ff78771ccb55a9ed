// Stand-in for the USB connection to the card reader (see CardReader): answers the USB mass-storage bulk-only
// transport on its two bulk endpoints (command block wrapper out, data in or out, command status wrapper in) and
// carries out the SCSI commands on the card image file in 512-byte blocks.
package standin.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

final class CardReaderConnection extends UsbDeviceConnection {

    private static final int BLOCK = 512;
    private static final int CBW_SIGNATURE = 0x43425355;
    private static final int CSW_SIGNATURE = 0x53425355;

    private final File card;
    /** Data of the current command still to be read from the IN endpoint. */
    private ByteBuffer dataIn;
    /** Where the data of the current WRITE(10) goes and how many bytes of it are still to come. */
    private long writeOffset;
    private long writeLeft;
    private ByteBuffer status;
    private int tag;

    CardReaderConnection(UsbDevice device, File card) {
        super(device);
        this.card = card;
    }

    @Override
    public synchronized int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        try {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                if (writeLeft > 0) {
                    int n = (int) Math.min(length, writeLeft);
                    try (RandomAccessFile file = new RandomAccessFile(card, "rw")) {
                        file.seek(writeOffset);
                        file.write(buffer, offset, n);
                    }
                    writeOffset += n;
                    writeLeft -= n;
                    if (writeLeft == 0) {
                        status = status(0, 0);
                    }
                    return n;
                }
                return command(ByteBuffer.wrap(buffer, offset, length).slice()) ? length : -1;
            }
            // Data first, then the status; with neither pending the host's transfer times out.
            ByteBuffer pending = dataIn != null && dataIn.hasRemaining() ? dataIn : status;
            if (pending == null || !pending.hasRemaining()) {
                return -1;
            }
            int n = Math.min(length, pending.remaining());
            pending.get(buffer, offset, n);
            return n;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Takes a command block wrapper; false if it is none. */
    private boolean command(ByteBuffer cbw) throws IOException {
        cbw.order(ByteOrder.LITTLE_ENDIAN);
        if (cbw.remaining() != 31 || cbw.getInt(0) != CBW_SIGNATURE) {
            return false;
        }
        tag = cbw.getInt(4);
        int transferLength = cbw.getInt(8);
        ByteBuffer cdb = ((ByteBuffer) cbw.position(15)).slice().order(ByteOrder.BIG_ENDIAN);
        dataIn = null;
        status = null;
        long blocks = card.length() / BLOCK;
        switch (cdb.get(0) & 0xff) {
            case 0x00: // TEST UNIT READY
                status = status(0, 0);
                break;
            case 0x12: { // INQUIRY: a removable direct-access device
                ByteBuffer inquiry = ByteBuffer.allocate(36);
                inquiry.put(0, (byte) 0x00).put(1, (byte) 0x80).put(2, (byte) 0x04).put(3, (byte) 0x02).put(4, (byte) 31);
                ((ByteBuffer) inquiry.position(8)).put("Generic Card Reader     1.00".getBytes(StandardCharsets.US_ASCII));
                reply(inquiry.array(), Math.min(transferLength, cdb.get(4) & 0xff));
                break;
            }
            case 0x25: // READ CAPACITY(10): last block address and block length
                reply(ByteBuffer.allocate(8).putInt((int) (blocks - 1)).putInt(BLOCK).array(), transferLength);
                break;
            case 0x28: { // READ(10)
                byte[] data = new byte[(cdb.getShort(7) & 0xffff) * BLOCK];
                try (RandomAccessFile file = new RandomAccessFile(card, "r")) {
                    file.seek((cdb.getInt(2) & 0xffffffffL) * BLOCK);
                    file.readFully(data);
                }
                reply(data, transferLength);
                break;
            }
            case 0x2a: // WRITE(10): the data follows on the OUT endpoint
                writeOffset = (cdb.getInt(2) & 0xffffffffL) * BLOCK;
                writeLeft = (cdb.getShort(7) & 0xffff) * BLOCK;
                if (writeLeft == 0) {
                    status = status(0, 0);
                }
                break;
            default: // not supported: command failed, nothing transferred
                status = status(transferLength, 1);
                break;
        }
        return true;
    }

    private void reply(byte[] data, int transferLength) {
        int n = Math.min(data.length, transferLength);
        dataIn = ByteBuffer.wrap(data, 0, n);
        status = status(transferLength - n, 0);
    }

    private ByteBuffer status(int residue, int result) {
        ByteBuffer csw = ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN);
        csw.putInt(CSW_SIGNATURE).putInt(tag).putInt(residue).put((byte) result);
        csw.flip();
        return csw;
    }
}
