/*
 * Wraps one object in data, chosen by mode, with length giving that mode's id, count or size. Most
 * methods cast data to the type their mode stores, so a method used in the wrong mode fails with
 * ClassCastException. The methods that switch on mode for the MAC contract treat mode 7 as GCM and
 * every other mode as KGCM. The char-buffer methods share length as the write end and grow data
 * through ensureCapacity. The pooled array goes back through release. The MAC methods expect init
 * before update and doFinal.
 */
package app.callbacks;

import imaging.ImageInfo;
import imaging.ImageProxy;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bouncycastle.crypto.InvalidCipherTextException;

import params.IvParams;
import params.StageFilter;
import serialization.CharArrayPool;
import serialization.EscapeTable;

/**
 * Holds one kind of data, picked by {@code mode}: a single-image capture bundle (0), a list of longs (3),
 * an array layout (4), a pooled char buffer (5), a random source (6), a GMAC (7), a KGMAC (8),
 * a keyed hash (9), a float vector or a variable-length integer reader.
 */
public class MultiModeBuffer implements CaptureBundle, crypto.MacEngine {
    /**
     * Set by each constructor; decides which type data holds and which branch the switching
     * methods take.
     */
    public int mode;
    /**
     * The single backing object for the current mode; the growing methods replace it with a larger
     * copy.
     */
    public Object data;
    /**
     * Meaning depends on mode: capture id (0), element or char count (3, 5, float vector), MAC
     * size in bits (7, 8), output size (9), bytes consumed (varint reader).
     */
    public int length;

    public MultiModeBuffer(ImageProxy imageProxy, String tagKey) {
        this.mode = 0;
        ImageInfo imageInfo = imageProxy.getImageInfo();
        if (imageInfo == null) {
            throw new IllegalArgumentException("ImageProxy has no associated ImageInfo");
        }
        // The tag under tagKey must be an Integer capture id; a missing tag falls through to the
        // exception below.
        Integer captureId = (Integer) imageInfo.getTagBundle().mTags.get(tagKey);
        if (captureId != null) {
            this.data = imageProxy;
            this.length = captureId.intValue();
            return;
        }
        throw new IllegalArgumentException("ImageProxy has no associated tag");
    }

    @Override
    public concurrent.NonCancellationFuture<ImageProxy> fetchImage(int index) {
        // Only the one stored capture id matches; any other index yields an already-failed future
        // instead of throwing.
        if (index == this.length) {
            return futures.FutureHelpers.immediate((ImageProxy) this.data);
        }
        return new futures.ImmediateFuture.Failed<>(
                new IllegalArgumentException("Capture id does not exist in the bundle"));
    }

    @Override
    public List<Integer> getCaptureIds() {
        // The bundle holds exactly one capture, the id kept in length.
        return Collections.singletonList(this.length);
    }

    public MultiModeBuffer(identifiers.DigestId digest, int size) {
        this.mode = 9;
        Objects.requireNonNull(digest, "digest == null");
        // length later serves both as the width of the domain prefix and as the output size in
        // bytes.
        this.data = hashsig.DigestSource.forId(digest);
        this.length = size;
    }

    public byte[] hashWithDomain(int domain, byte[] key, byte[] address) {
        // The domain is encoded into length bytes via ByteCodec, then the hash is fed prefix, key
        // and address in that order.
        byte[] prefix = hashsig.ByteCodec.toBigEndian(domain, this.length);
        ((crypto.HashFunction) this.data).update(prefix, 0, prefix.length);
        ((crypto.HashFunction) this.data).update(key, 0, key.length);
        ((crypto.HashFunction) this.data).update(address, 0, address.length);
        int size = this.length;
        byte[] out = new byte[size];
        crypto.HashFunction hashFunction = (crypto.HashFunction) this.data;
        // Extendable-output hashes are squeezed to exactly length bytes; others write their own
        // fixed digest size into out.
        if (hashFunction instanceof crypto.ExtendableHash) {
            ((crypto.ExtendableHash) hashFunction).doFinal(out, 0, size);
        } else {
            hashFunction.doFinal(out, 0);
        }
        return out;
    }


    public void appendLong(long value) {
        // Doubles the array when full, e.g. 32 slots become 64 on the 33rd append; data is
        // reassigned so later reads see the new array.
        long[] values = (long[]) this.data;
        int size = this.length;
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        this.data = values;
        // length is the next free slot and also the element count that getLong checks against.
        int index = this.length;
        this.length = index + 1;
        values[index] = value;
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        // Mode 7 delegates to GCM and every other mode to KGCM; a cipher-text failure surfaces as
        // an unchecked IllegalStateException carrying the message.
        switch (this.mode) {
            case 7:
                try {
                    return ((modes.GcmCipher) this.data).doFinal(out, outOff);
                } catch (InvalidCipherTextException e) {
                    throw new IllegalStateException(e.toString());
                }
            default:
                try {
                    return ((modes.KgcmCipher) this.data).doFinal(out, outOff);
                } catch (InvalidCipherTextException e2) {
                    throw new IllegalStateException(e2.toString());
                }
        }
    }

    public void appendLongAsString(long value) {
        appendString(String.valueOf(value));
    }

    public void appendString(String str) {
        runtime.Intrinsics.checkNotNullParameter(str, "string");
        int length = str.length();
        // Makes room for the whole string at the current end before copying; length advances only
        // after the copy.
        reserve(length);
        char[] chars = (char[]) this.data;
        int offset = this.length;
        str.getChars(0, str.length(), chars, offset);
        this.length += length;
    }

    /** Writes {@code str} from {@code startIndex} on at {@code position}, escaping it, and closes it with a quote. */
    public void appendEscaped(int startIndex, int position, String str) {
        int length = str.length();
        int index = startIndex;
        int pos = position;
        if (index < length) {
            while (true) {
                int next = index + 1;
                // Reserves two slots up front, enough for the plain and backslash cases; the
                // replacement case reserves again for its full length.
                int ensureCapacity = ensureCapacity(pos, 2);
                char charAt = str.charAt(index);
                byte[] codes = EscapeTable.escapeCodes;
                // Characters beyond the escape table's range are copied unchanged.
                if (charAt >= codes.length) {
                    char[] chars = (char[]) this.data;
                    chars[ensureCapacity] = charAt;
                    position = ensureCapacity + 1;
                } else {
                    // Code 0 means copy as is, code 1 means substitute the table string, and any
                    // other code is written after a backslash as its own char.
                    byte code = codes[charAt];
                    if (code == 0) {
                        char[] chars2 = (char[]) this.data;
                        chars2[ensureCapacity] = charAt;
                        position = ensureCapacity + 1;
                    } else if (code != 1) {
                        char[] chars3 = (char[]) this.data;
                        chars3[ensureCapacity] = '\\';
                        chars3[ensureCapacity + 1] = (char) code;
                        position = ensureCapacity + 2;
                        this.length = position;
                    } else {
                        String replacement = EscapeTable.escapeStrings[charAt];
                        runtime.Intrinsics.checkNotNull(replacement);
                        ensureCapacity = ensureCapacity(ensureCapacity, replacement.length());
                        char[] chars4 = (char[]) this.data;
                        replacement.getChars(0, replacement.length(), chars4, ensureCapacity);
                        position = replacement.length() + ensureCapacity;
                        this.length = position;
                    }
                }
                if (next < length) {
                    index = next;
                    pos = position;
                } else {
                    pos = position;
                    break;
                }
            }
        }
        // The closing quote is written even when startIndex is already at or past the end, so an
        // empty tail still ends quoted.
        int ensureCapacity2 = ensureCapacity(pos, 1);
        ((char[]) this.data)[ensureCapacity2] = '\"';
        // length ends just after the quote, covering every char the loop wrote.
        this.length = ensureCapacity2 + 1;
    }

    @Override
    public String getAlgorithmName() {
        switch (this.mode) {
            case 7:
                StringBuilder sb = new StringBuilder();
                // The name is the underlying cipher's name with a -GMAC suffix, built by
                // AlgorithmNames.
                return AlgorithmNames.withSuffix(((modes.GcmCipher) this.data).cipher, sb, "-GMAC");
            default:
                StringBuilder sb2 = new StringBuilder();
                return AlgorithmNames.withSuffix(((modes.KgcmCipher) this.data).cipher, sb2, "-KGMAC");
        }
    }

    @Override
    public int getMacSize() {
        switch (this.mode) {
            case 7:
                // length is in bits, so the GMAC default of 128 gives a 16-byte tag.
                return this.length / 8;
            default:
                return this.length / 8;
        }
    }

    public void reserve(int extra) {
        // Grows from the current end; the returned position is not needed here.
        ensureCapacity(this.length, extra);
    }

    @Override
    public void init(crypto.CipherParams parameters) {
        switch (this.mode) {
            case 7:
                // The key must arrive wrapped with an IV; its inner parameters are cast to
                // StageFilter and passed with length as the MAC size and no initial associated
                // text.
                if (parameters instanceof IvParams) {
                    IvParams ivParams = (IvParams) parameters;
                    byte[] iv = ivParams.iv;
                    StageFilter key = (StageFilter) ivParams.parameters;
                    ((modes.GcmCipher) this.data).init(true, new params.AeadParams(key, this.length, iv, null));
                    return;
                }
                throw new IllegalArgumentException("GMAC requires ParametersWithIV");
            default:
                if (parameters instanceof IvParams) {
                    IvParams ivParams2 = (IvParams) parameters;
                    byte[] iv2 = ivParams2.iv;
                    StageFilter key2 = (StageFilter) ivParams2.parameters;
                    ((modes.KgcmCipher) this.data).init(true, new params.AeadParams(key2, this.length, iv2, null));
                    return;
                }
                throw new IllegalArgumentException("KGMAC requires ParametersWithIV");
        }
    }

    /** Grows the char buffer so that {@code extra} chars fit at {@code position}; returns {@code position}. */
    public int ensureCapacity(int position, int extra) {
        int required = position + extra;
        char[] chars = (char[]) this.data;
        // Grows when the request reaches capacity, to the larger of twice position or the required
        // size; e.g. position 100 and extra 2 on a 102-char array give 200 chars.
        if (chars.length <= required) {
            int doubled = position * 2;
            char[] copyOf = Arrays.copyOf(chars, required < doubled ? doubled : required);
            runtime.Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
            this.data = copyOf;
        }
        // Callers write at the returned index, which is position unchanged; only data may have
        // been replaced.
        return position;
    }

    public float getFloat(int index) {
        return ((Float[]) this.data)[index].floatValue();
    }

    public long getLong(int index) {
        // Checks against length, not array capacity, so slots made by doubling but never appended
        // are rejected.
        if (index >= 0 && index < this.length) {
            return ((long[]) this.data)[index];
        }
        throw new IndexOutOfBoundsException(Strings.concat(46, "Invalid index ", index, ", size is ", this.length));
    }

    /**
     * Reads an integer whose byte count is marked by the first set bit of its first byte;
     * returns {@link Long#MIN_VALUE} when the first byte is zero.
     */
    public long readVarLong(extractor.ExtractorSource input) throws IOException {
        // Reads the lead byte into the 8-byte scratch buffer made by the single-int constructor.
        input.readFully(((media.ByteBuffer2) this.data).data, 0, 1);
        int first = ((media.ByteBuffer2) this.data).data[0] & 255;
        if (first == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // Counts leading zero bits to find the marker; e.g. 0x20 stops at mask 0x20 with two extra
        // bytes.
        while ((first & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clears the marker bit and keeps the bits below it as the top of the value; 0x21 leaves
        // 1.
        int value = first & (mask ^ -1);
        input.readFully(((media.ByteBuffer2) this.data).data, 1, extraBytes);
        int index = 0;
        // Shifts in each following byte below the bits so far, most significant first.
        while (index < extraBytes) {
            index++;
            value = (((media.ByteBuffer2) this.data).data[index] & 255) + (value << 8);
        }
        // length tallies all bytes consumed across calls, lead byte included.
        this.length = extraBytes + 1 + this.length;
        return value;
    }

    public void release() {
        CharArrayPool pool = CharArrayPool.INSTANCE;
        char[] chars = (char[]) this.data;
        runtime.Intrinsics.checkNotNullParameter(chars, "array");
        synchronized (pool) {
            int pooled = CharArrayPool.charCount;
            // The array is kept only while the pool stays under its char limit; a pooled array may
            // later back another buffer, so this one must not be used after release.
            if (chars.length + pooled < CharArrayPool.maxCharCount) {
                CharArrayPool.charCount = pooled + chars.length;
                CharArrayPool.arrays.addLast(chars);
            }
        }
    }

    public float dot(MultiModeBuffer jsAppendable) {
        runtime.Intrinsics.checkNotNullParameter(jsAppendable, "a");
        // Iterates this vector's length, so the other vector must be at least as long; an empty
        // vector gives 0.
        int size = this.length;
        float f = 0.0f;
        if (size > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                f += getFloat(index) * jsAppendable.getFloat(index);
                if (next < size) {
                    index = next;
                } else {
                    return f;
                }
            }
        } else {
            return 0.0f;
        }
    }

    public arrays.NdArray toNdArray() {
        // length is passed first and data must hold a Layout2, as mode 4 sets.
        return new arrays.NdArray(this.length, (arrays.Layout2) this.data);
    }

    @Override
    public void reset() {
        switch (this.mode) {
            case 7:
                ((modes.GcmCipher) this.data).reset(true);
                return;
            default:
                ((modes.KgcmCipher) this.data).reset();
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 5:
                char[] chars = (char[]) this.data;
                int size = this.length;
                return new String(chars, 0, size);
            default:
                return super.toString();
        }
    }

    @Override
    public void update(byte b) {
        switch(mode) {
            case 7:
                // Buffers one byte of associated data; each full 16-byte block is folded into the hash.
                modes.GcmCipher cipher = (modes.GcmCipher) this.data;
                // Writes straight into the GCM cipher's AAD block state after its status check,
                // instead of going through processAad for one byte.
                cipher.checkStatus();
                byte[] block = cipher.aadBlock;
                int pos = cipher.aadBlockPos;
                block[pos] = b;
                // The 16th byte completes a block, which is XORed into the running hash,
                // multiplied by H and counted in aadLength; partial blocks stay buffered.
                if ((cipher.aadBlockPos = pos + 1) == 16) {
                    byte[] hash = cipher.aadHash;
                    gcm.GcmMath.xor(hash, block);
                    cipher.multiplier.multiplyH(hash);
                    cipher.aadBlockPos = 0;
                    cipher.aadLength += 16L;
                }
                return;
            default:
                ((modes.KgcmCipher) this.data).aadStream.write(b);
        }
    }

    public byte[] deriveKeyedHash(byte[] key, byte[] address) {
        // The key length must equal the configured size and the address must be 32 bytes; domain 3
        // then separates this hash from other domains passed to hashWithDomain.
        if (key.length != this.length) {
            throw new IllegalArgumentException("wrong key length");
        } else if (address.length != 32) {
            throw new IllegalArgumentException("wrong address length");
        } else {
            return hashWithDomain(3, key, address);
        }
    }

    public MultiModeBuffer(int mode) {
        this.mode = mode;
        switch(mode) {
            case 3:
                // Starts with capacity 32 and length 0; appendLong doubles it as needed.
                this.data = new long[32];
                return;
            case 4:
                this.data = arrays.Layout2.DEFAULT;
                return;
            case 5: {
                // Reuses a pooled char array when one is available.
                char[] chars;
                // Locks the pool instance, as release does, so the count and the deque change
                // together.
                synchronized (CharArrayPool.INSTANCE) {
                    collections.ObjectDeque pooled = CharArrayPool.arrays;
                    // Takes the most recently released array and lowers charCount by its length,
                    // which release adds back.
                    chars = (char[]) (pooled.isEmpty() ? null : pooled.removeLast());
                    if (chars != null) {
                        CharArrayPool.charCount -= chars.length;
                    }
                }
                // Falls back to a fresh 128-char array; a reused array keeps old contents, which
                // length 0 leaves unread.
                this.data = chars == null ? new char[128] : chars;
                return;
            }
            default:
                // Eight bytes hold a lead byte plus the seven extra bytes that a lead byte of 0x01
                // can request.
                this.data = new media.ByteBuffer2(8);
        }
    }

    public MultiModeBuffer(int size, int mode) {
        this.mode = mode;
        switch(mode) {
            case 3:
                // size is only the capacity here; length stays 0 until appendLong.
                this.data = new long[size];
                return;
            default:
                // The float vector starts full: length is size and every element is a boxed 0.0.
                this.length = size;
                Float[] values = new Float[size];
                for (int index = 0; index < size; index++) {
                    values[index] = Float.valueOf(0.0f);
                }
                this.data = values;
        }
    }

    public MultiModeBuffer(char[] chars) {
        this.mode = 5;
        // Keeps the caller's array as the buffer, with writing starting at index 0.
        this.data = chars;
    }

    public MultiModeBuffer(modes.KgcmCipher cipher, int macSize) {
        super();
        this.mode = 8;
        this.data = cipher;
        // macSize is kept in bits, as getMacSize divides it by 8.
        this.length = macSize;
    }

    public MultiModeBuffer(modes.GcmCipher cipher) {
        super();
        this.mode = 7;
        this.data = cipher;
        // GMAC starts with a 128-bit tag size.
        this.length = 128;
    }

    public MultiModeBuffer(SecureRandom random, int size) {
        this.mode = 6;
        this.data = crypto.RandomSupport.secureRandom(random);
        this.length = size;
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        switch (mode) {
            case 7:
                ((modes.GcmCipher) this.data).processAad(in, inOff, len);
                return;
            default:
                ((modes.KgcmCipher) this.data).aadStream.write(in, inOff, len);
        }
    }
}
