package app.pelrerel.lanera;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import yx.pelrerel.types.ixanosRecord;

/**
 * Buffers writes to a RandomAccessFile that is positioned at its end. Flushes always append at the
 * current file length. Records hold four length-prefixed modified UTF-8 strings: location, file
 * name, parent name and internal path.
 */
public class yxByteWriter
{
    /**
     * One million bytes is the default. Only the single-argument constructor uses it unchanged.
     */
    private int bufferSize = 1000000;
    private RandomAccessFile file = null;
    private byte[] buffer = null;
    /**
     * Holds the index of the last byte buffered, so -1 means the buffer is empty and bufferPos+1
     * is the count of pending bytes.
     */
    private int bufferPos = -1;
    private char[] charBuffer = null;


    /**
     * Constructor
     *
     * @param _file RandomAccessFile Inverted Index File
     * @param _bufferSize int File Buffer size
     */
    public yxByteWriter(RandomAccessFile _file, int _bufferSize)
    {
        this.file       = _file;
        bufferSize      = _bufferSize;
        buffer          = new byte[bufferSize];
        bufferPos       = -1;
        // Starting at the end makes later writes append rather than overwrite existing data. A
        // failure here is only logged, and the writer is still built.
        try { file.seek(file.length()); }
        catch (IOException e) { Logger.log( 6, "[yxByteWriter  --  yxByteWriter]", "", "INFO", "Inverted Index File is not available!" ); }
    }
    
    
    
    /**
     * Constructor
     *
     * @param _file RandomAccessFile Inverted Index File
     */
    public yxByteWriter(RandomAccessFile _file)
    {
        this.file       = _file;
        buffer          = new byte[bufferSize];
        bufferPos       = -1;
        try { file.seek(file.length()); }
        catch (IOException e) { Logger.log( 6, "[yxByteWriter  --  yxByteWriter]", "", "INFO", "Inverted Index File is not available!" ); }
    }
    
    
    
    /**
     * Returns the File represented by this Writer
     * 
     * @return RandomAccessFile
     */
    public final RandomAccessFile getFile() { return file; }
    
    
    
    /**
     * Moves the file pointer to the end of the file
     * 
     * @return the file length
     */
    public final long seekToEnd()
    {
        try
        {
            long pos = file.length();
            file.seek( pos );
            return pos;
        }
        catch (IOException e) { throw sneakyThrow(e); }
    }
    
    
    
    /**
     * Closes the file
     */
    public final void close()
    {
        try
        {
            file.close();
        }
        catch (IOException e) { throw sneakyThrow(e); }
    }
    
    
    
    /**
     * Returns true if the packed width of the number is not byte-aligned
     */
    private static boolean fitsPackedWidth(long num)
    {
        // Widths of 4, 12, 20 and so on end on half a byte, so two such values can share a byte
        // when packed. Each bound is the previous bound times 16 plus 8, for example 8*31 = 248
        // and 248*16 + 8 = 4056 + 32 = 4088.
        if( num < 8L ) return true;
        if( num < 248L ) return false;
        if( num < 4088L ) return true;
        if( num < 65528L ) return false;
        if( num < 1048568L ) return true;
        if( num < 16777208L ) return false;
        if( num < 268435448L ) return true;
        if( num < 4294967288L ) return false;
        if( num < 68719476728L ) return true;
        if( num < 1099511627768L ) return false;
        if( num < 17592186044408L ) return true;
        if( num < 281474976710648L ) return false;
        if( num < 4503599627370488L ) return true;
        if( num < 72057594037927928L ) return false;
        
        // Values of 72057594037927928 and above, and negative values tested against the first
        // bound, fall through to here. Negative values actually return true at the first check.
        if( FileUtils.verbose )System.out.println("ERROR : A too large number was encoded!!! ");
        return false;
    }
    
    
    
    /**
     * Returns the number of bits used to encode the number, or -1 if it is too large
     */
    private static int packedWidth(long num)
    {
        // Gives the width in 4-bit steps that matches the ranges in fitsPackedWidth. Callers must
        // treat -1 as too large.
        if( num < 8L ) return 4;
        if( num < 248L ) return 8;
        if( num < 4088L ) return 12;
        if( num < 65528L ) return 16;
        if( num < 1048568L ) return 20;
        if( num < 16777208L ) return 24;
        if( num < 268435448L ) return 28;
        if( num < 4294967288L ) return 32;
        if( num < 68719476728L ) return 36;
        if( num < 1099511627768L ) return 40;
        if( num < 17592186044408L ) return 44;
        if( num < 281474976710648L ) return 48;
        if( num < 4503599627370488L ) return 52;
        if( num < 72057594037927928L ) return 56;
        
        if( FileUtils.verbose ) System.out.println("ERROR : A too large number was encoded!!! ");
        return -1;
    }
    
    
    
    /**
     * Buffers a byte, flushing the buffer to the file when it is full
     * 
     * @param b byte
     */
    public synchronized void writeByte(byte b)
    {
        try
        {
            // The index is advanced before the store. When the last slot fills, the whole buffer
            // is written at the end of the file and replaced, so bufferPos never reaches
            // bufferSize.
            bufferPos++;
            buffer[bufferPos] = b;
            if(bufferPos == bufferSize-1)
            {
                if(FileUtils.verbose )System.out.println("BUFFER FULL! Flushing!");
                file.seek( file.length() );
                file.write( buffer, 0, bufferPos+1 );
                // A failed sync is ignored. The bytes are already written, only their durability
                // is uncertain.
                try { file.getFD().sync(); }catch(SyncFailedException sfe){}
                buffer = null;
                buffer = new byte[bufferSize];    // Brand new Buffer!
                bufferPos = -1;
            }
        }
        catch (IOException e) { throw sneakyThrow(e); }
    }
    
    
    
    /**
     * Packs two numbers whose widths are not byte-aligned together
     * 
     * @param num1 long
     * @param num2 long
     * @return number of bytes written
     */
    private int writePacked(long num1, long num2)
    {
        // First find how many bits are required to represent the 1st number
        int w1           = packedWidth(num1);
        int w2           = packedWidth(num2);
        int bytes        = 0;
        long packed      = 0L;
        
    
        // Returns 0 and writes nothing when either width is byte-aligned, including -1 for
        // oversize values. The caller then skips both numbers all the same.
        if( w1 % 8 == 0 || w2 % 8 == 0)
        {
            // Only numbers with non byte-aligned widths are packed
            return 0;
        }
        else
        {
            // Shift the first number left by 4 bits and mask it to its width
            packed = num1;
            // The width of num1 plus the 4 high bits of num2 make a whole number of bytes. For
            // example, with w1 = 12, 12 + 4 = 16 bits gives 2 bytes.
            packed = packed << 4;
            packed = packed & ((w1 == 52) ? 72057594037927920L :
                                                (w1 == 44) ? 281474976710640L :
                                                     (w1 == 36) ? 1099511627760L :
                                                          (w1 == 28) ? 4294967280L :
                                                               (w1 == 20) ? 16777200L : 
                                                                    (w1 ==12) ? 65520L :
                                                                         (w1 ==  4) ? 240L : 0L);
            
            
            
            // Take the top 4 bits of the 2nd number
            long packed2 = num2;
            // Shifting right by w2-4 leaves the top nibble of num2's width. For w2 = 12, the shift
            // is 8, so bits 8 to 11 remain.
            packed2 = packed2 >> ((w2 == 52) ? 48 : 
                              (w2 == 44) ? 40 : 
                              (w2 == 36) ? 32 :
                              (w2 == 28) ? 24 :
                              (w2 == 20) ? 16 :
                              (w2 ==12) ?   8  :
                              (w2 ==  4) ?   0  : 0);
            
            
            
            packed2 = packed2 & 0x000000000000000FL;
            packed = packed | packed2;
            
            // Write the packed value
            int maxByte = (w1+4)/8;
            for(int i=0; i< maxByte; i++, bytes++)
                writeByte((byte)((packed >> ((maxByte-1-i)*8)) & 0x00000000000000FFL));
                
            // Write the remaining bytes of the 2nd number
            if(w2 > 4)
            {
                // The rest of num2 takes (w2-4)/8 bytes, big-endian. For w2 = 12 that is 1 byte
                // holding the low 8 bits.
                maxByte = (w2-4)/8;
                for(int i=0; i< maxByte; i++, bytes++)
                    writeByte((byte)((num2 >> ((maxByte-1-i)*8)) & 0x00000000000000FFL));
            }
        }
        
        return bytes;
    }
    
    
    
    
    /**
     * Writes the longs using a variable-length encoding
     * 
     * @param longs long[]
     * @return number of bytes written, -1 if a number is too large
     */
    public final int writeVarLongs(long[] longs)
    {
        /*
        Number ranged -> Bits to use
        ===================================================
        0       - 7                    => 4
        8       - 247                  => 8
        248     - 4087                 => 12
        4088    - 65527                => 16
        65528   - 1048567              => 20
        .
        .
        .
        */
        
        int bytes  = 0;
        // Holds the byte count returned by writePacked, which is 0 when nothing was packed.
        int delta = 0;
        
        // Check the parameters
        if(longs == null || longs.length == 0)
            return 0;
        
        for(int i=0; i<longs.length; i++)
        {
            // Pairs are taken greedily from the left. An odd-width value whose neighbour is
            // byte-aligned goes to the plain branches below.
            if(i < longs.length-1 && 
                    fitsPackedWidth(longs[i]) &&
                    fitsPackedWidth(longs[i+1]))
            {
                // Pack the two numbers together
                if( (delta = writePacked(longs[i], longs[i+1])) > 0)
                    bytes += delta;
                // Skips the partner even when writePacked returned 0. That only happens if a width
                // was byte-aligned, which fitsPackedWidth rules out.
                i++;    // Move to next long!
            }
            else if( longs[i] < 8L )     // 1 and 2 Byte numbers
            {
                // Values below 248 take one whole byte here, because unpaired values are written
                // at whole-byte widths. Each later pair of ranges shares a byte count in the same
                // way.
                bytes++;
                writeByte( (byte)longs[i] );
            }
            
            else if( longs[i] < 248L )
            {
                bytes++;
                writeByte( (byte)longs[i] );
            }
            
            else if( longs[i] < 4088L )  // 2 and 3 Byte numbers
            {
                bytes += 2;
                writeByte( (byte)(longs[i] >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL));
            }
            
            else if( longs[i] < 65528L )
            {
                bytes += 2;
                writeByte( (byte)(longs[i] >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL));
            }
            
            else if( longs[i] < 1048568L )   // 3 and 4 Byte numbers
            {
                bytes += 3;
                writeByte( (byte)(longs[i] >> 16) );
                writeByte( (byte)((longs[i] & 0xFF00) >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL) );
            }
            
            else if( longs[i] < 16777208L )
            {
                bytes += 3;
                writeByte( (byte)(longs[i] >> 16) );
                writeByte( (byte)((longs[i] & 0xFF00) >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL) );
            }
            
            else if( longs[i] < 268435448L )     // 4 and 5 Byte numbers
            {
                bytes += 4;
                writeByte( (byte)(longs[i] >> 24) );
                writeByte( (byte)((longs[i] & 0xFF0000) >> 16) );
                writeByte( (byte)((longs[i] & 0xFF00) >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL) );
            }
            
            else if( longs[i] < 4294967288L )
            {
                bytes += 4;
                writeByte( (byte)(longs[i] >> 24) );
                writeByte( (byte)((longs[i] & 0xFF0000) >> 16) );
                writeByte( (byte)((longs[i] & 0xFF00) >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL) );
            }
            
            else if( longs[i] < 68719476728L )   // 5 and 6 Byte numbers
            {
                bytes += 5;
                writeByte( (byte)(longs[i] >> 32) );
                writeByte( (byte)((longs[i] & 0xFF000000L) >> 24) );
                writeByte( (byte)((longs[i] & 0xFF0000) >> 16) );
                writeByte( (byte)((longs[i] & 0xFF00) >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL) );
            }
            
            else if( longs[i] < 1099511627768L )
            {
                bytes += 5;
                writeByte( (byte)(longs[i] >> 32) );
                writeByte( (byte)((longs[i] & 0xFF000000L) >> 24) );
                writeByte( (byte)((longs[i] & 0xFF0000) >> 16) );
                writeByte( (byte)((longs[i] & 0xFF00) >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL) );
            }
            
            else if( longs[i] < 17592186044408L )     // 6 and 7 Byte numbers
            {
                bytes += 6;
                writeByte( (byte)(longs[i] >> 40) );
                writeByte( (byte)((longs[i] & 0xFF00000000L) >> 32) );
                writeByte( (byte)((longs[i] & 0xFF000000L) >> 24) );
                writeByte( (byte)((longs[i] & 0xFF0000) >> 16) );
                writeByte( (byte)((longs[i] & 0xFF00) >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL) );
            }
            
            else if( longs[i] < 281474976710648L )
            {
                bytes += 6;
                writeByte( (byte)(longs[i] >> 40) );
                writeByte( (byte)((longs[i] & 0xFF00000000L) >> 32) );
                writeByte( (byte)((longs[i] & 0xFF000000L) >> 24) );
                writeByte( (byte)((longs[i] & 0xFF0000) >> 16) );
                writeByte( (byte)((longs[i] & 0xFF00) >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL) );
            }
            
            else if( longs[i] < 4503599627370488L )   // 7 and 8 Byte numbers
            {
                bytes += 7;
                writeByte( (byte)(longs[i] >> 48) );
                writeByte( (byte)((longs[i] & 0xFF0000000000L) >> 40) );
                writeByte( (byte)((longs[i] & 0xFF00000000L) >> 32) );
                writeByte( (byte)((longs[i] & 0xFF000000L) >> 24) );
                writeByte( (byte)((longs[i] & 0xFF0000) >> 16) );
                writeByte( (byte)((longs[i] & 0xFF00) >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL) );
            }
            
            else if( longs[i] < 72057594037927928L )
            {
                bytes += 7;
                writeByte( (byte)(longs[i] >> 48) );
                writeByte( (byte)((longs[i] & 0xFF0000000000L) >> 40) );
                writeByte( (byte)((longs[i] & 0xFF00000000L) >> 32) );
                writeByte( (byte)((longs[i] & 0xFF000000L) >> 24) );
                writeByte( (byte)((longs[i] & 0xFF0000) >> 16) );
                writeByte( (byte)((longs[i] & 0xFF00) >> 8) );
                writeByte( (byte)(longs[i] & 0xFFL) );
            }
            
            else
            {
                if(FileUtils.verbose )System.out.println("ERROR : A too large number was encoded!!! ");
                // A too-large value stops the loop. Bytes already buffered for earlier values stay
                // in the buffer.
                bytes = -1;
                break;
            }
        }
        
        return bytes;
    }
    
    
    /**
     * Writes a long as 8 bytes, with the sign bit masked off
     * 
     * @param l long
     */
    public final void writeLong(long l)
    {
        // The top mask drops bit 63, so negative values lose their sign. The eight bytes are
        // big-endian.
        writeByte( (byte)( (l & 0x7F00000000000000L) >>> 56 ) );
        writeByte( (byte)( (l & 0xFF000000000000L) >>> 48 ) );
        writeByte( (byte)( (l & 0xFF0000000000L) >>> 40 ) );
        writeByte( (byte)( (l & 0xFF00000000L) >>> 32 ) );
        
        writeByte( (byte)( (l & 0xFF000000L) >>> 24 ) );
        writeByte( (byte)( (l & 0xFF0000L) >>> 16 ) );
        writeByte( (byte)( (l & 0xFF00L) >>> 8 ) );
        writeByte( (byte)( l & 0xFFL) );
    }
    
    
    
    /**
     * Writes the longs at the start of the file like a table of contents
     * 
     * @param longs long[]
     * @return bytes int
     */
    public final synchronized int writeLongsAtStart(long[] longs, long seekPos)
    {
        try
        {
            // Check if we have something to write first
            int bytes = 0;
            
            // Each long takes 8 bytes, so i << 3 is its offset. For example, 3 longs give 24
            // bytes. A null array throws here.
            byte[] buffer = ( longs.length == 0 ) ? null : new byte[longs.length << 3];
            for(int i=0; i< longs.length; i++)
            {
                buffer[(i << 3)] = (byte)((longs[i] & 0x7F00000000000000L) >>> 56);
                buffer[(i << 3)+1] = (byte)((longs[i] & 0xFF000000000000L) >>> 48);
                buffer[(i << 3)+2] = (byte)((longs[i] & 0xFF0000000000L) >>> 40);
                buffer[(i << 3)+3] = (byte)((longs[i] & 0xFF00000000L) >>> 32);
                buffer[(i << 3)+4] = (byte)((longs[i] & 0xFF000000L) >>> 24);
                buffer[(i << 3)+5] = (byte)((longs[i] & 0xFF0000L) >>> 16);
                buffer[(i << 3)+6] = (byte)((longs[i] & 0xFF00L) >>> 8);
                buffer[(i << 3)+7] = (byte)(longs[i] & 0xFFL);
            }
            
            if(buffer != null)
            {
                bytes = buffer.length;
                // Overwrites the head of the file directly, bypassing the buffer. The seekPos
                // parameter is not used, and the file pointer is left just after the written
                // table.
                file.seek( 0 );         // Seek to the start
                file.write( buffer );
                try { file.getFD().sync(); } // Sync to disk once more to be safe
                catch(SyncFailedException sfe){}
            }
            
            // Return
            return bytes;
        }
        catch (IOException e) { throw sneakyThrow(e); }
    }
    


    /**
     * Writes the buffered bytes at the given position and clears the buffer
     * 
     * @param seekPos long
     * @return bytes int
     */
    private synchronized int flushBufferAt(long seekPos) throws IOException
    {
        // Check if we have something to write first
        int bytes = 0;
        
        // The buffer is always non-null here, so the null check inside can never fail.
        synchronized(buffer)
        {
            // Only pending bytes are written. The buffer is reset even when it was empty.
            if(buffer != null && buffer.length > 0 && bufferPos > -1)
            {
                synchronized(file)
                {
                    bytes = bufferPos+1;
                    file.seek( seekPos );             // Seek to the position
                    file.write( buffer, 0, bufferPos+1 );
                    try
                    {
                        file.getFD().sync();         // Sync to disk once more to be safe
                    }
                    catch(SyncFailedException sfe){}
                }
            }
        
            // Reset The Buffer
            buffer = null;
            buffer = new byte[bufferSize];    // Brand new Buffer!
            bufferPos = -1;
        }
        
        // Return
        return bytes;
    }
    


    /**
     * Writes the buffered bytes at the end of the file
     *
     * @return bytes written, -1 if the file is not accessible
     */
    public final synchronized int flush()
    {
        try
        {
            // This call is only a probe that the file is still open. A closed file makes flush
            // return -1 instead of throwing.
            file.length();
        }
        catch(Exception e)
        {
            return -1;        // There is an error, possibly the file has been closed!
        }
        
        // Attempt to write your current bytes and clear the buffer!
        try
        {
            return flushBufferAt(file.length());
        }
        catch (IOException e) { throw sneakyThrow(e); }
    }
    



    /**
     * Replaces the file and resets the buffer
     */
    public final synchronized void setFile(RandomAccessFile _file) throws IOException
    {
        this.file = _file;
        file.seek( file.length() );
        buffer = new byte[bufferSize];    // Brand new Buffer!
        bufferPos = -1;
    }



    /**
     * Returns the file end including the buffered bytes
     */
    public final synchronized long getFileEndPoint()
    {
        long pos = -1L;
        synchronized(file)
        {
            // Adds the pending bytes to the length on disk, giving where the next buffered byte
            // will land once flushed.
            try { pos = file.length()+bufferPos+1; }
            catch (IOException e) { Logger.log( 1, "[yxByteWriter  --  getFileEndPoint]", "", "ERROR", "Could not seek into the File!"); e.printStackTrace(); }
        }
        return pos;
    }



    /**
     * Returns the file end without the buffered bytes
     */
    private synchronized long getFileEndPointIgnoreBuffer()
    {
        long pos = -1L;
        synchronized(file)
        {
            try { pos = (file.length()); }
            catch (IOException e) { Logger.log( 1, "[yxByteWriter  --  getFileEndPointIgnoreBuffer]", "", "ERROR", "Could not seek into the File!"); e.printStackTrace(); }
        }
        return pos;
    }
    
    
    
    
    /**
     * Writes len characters of the string, starting at index 0, in modified UTF-8
     *
     * @param  str
     *         A string to be written.
     */
    public final synchronized void writeChars(String str, int off, int len)
    {
        for (int i = 0; i < len; i++)
        {
            // Reads from index 0 onward. off is not used, and len must not exceed the length of
            // str.
            int c = str.charAt(i);
            if (c >= 0x0001 && c <= 0x007F)
                writeByte((byte)c);
            else if (c >= 0x0080 && c <= 0x07FF || c == 0)
            {
                writeByte((byte)(0xC0 | (0x1F & (c >> 6))));
                writeByte((byte)(0x80 | (0x3F & (c >> 0))));
            }
            else
            {
                writeByte((byte)(0xE0 | (0x0F & (c >>> 12))));
                writeByte((byte)(0x80 | (0x3F & (c >> 6))));
                writeByte((byte)(0x80 | (0x3F & (c >> 0))));
            }
        }
    }
    
    
    
    /**
     * Writes a string
     *  
     * @param s String
     */
    public final synchronized void writeString(String s)
    {
        int len = s.length();
        int cur = len;
        
        // The length is written first, 7 bits per byte with the low group first and bit 7 set
        // while more follow. For example, 300 becomes 0xAC 0x02. The length counts characters, not
        // encoded bytes.
        while((cur & ~0x7F) != 0) // writeVInt
        {
            writeByte( (byte)((cur & 0x7F) | 0x80) );
            cur = cur >>> 7;
        }
        writeByte( (byte) cur );
        writeChars( s, 0, len );
    }
    
    
    
    /**
     * Reads a variable-length int from the file
     */
    private synchronized int readVarInt()
    {
        try
        {
            byte b = file.readByte();
            int i = b & 0x7F;
            for (int shift = 7;  (b & 0x80) != 0; shift += 7)
            {
                b = file.readByte();
                i |= (b & 0x7F) << shift;
            }
            return i;
        }
        catch(IOException io)
        {
            throw sneakyThrow(io);
        }
    }
    
    



    
    /**
     * Reads len characters in modified UTF-8 from the file
     */
    public final synchronized void readChars(char[] c, int off, int len)
    {
        try
        {
            long fileLen = file.length();
            long pos = file.getFilePointer();
            if(fileLen == pos)
                return;     // Can't read anymore we have reached the end!

            // The check compares the character count with the remaining bytes. It is a lower
            // bound, since a character can take up to 3 bytes. On return the array is left
            // unchanged.
            if(pos + len > fileLen)
            {
                if( FileUtils.verbose ) System.out.println("[yxByteWriter -- readChars] WARNING Trying to read pass the EOF ["+len+"]["+pos+"]["+fileLen+"]");
                return;     // Can't read anymore we have reached the end!
            }
            
            byte b = 0;
            for (int i = 0; i < len; i++)
            {
                b = file.readByte();
                if ((b & 0x80) == 0)
                    c[i] = (char)(b & 0x7F);
                else if ((b & 0xE0) != 0xE0)
                    c[i] = (char)(((b & 0x1F) << 6) | (file.readByte() & 0x3F));
                else
                    c[i] = (char) (((b & 0x0F) << 12) | ((file.readByte() & 0x3F) << 6) | (file.readByte() & 0x3F));
            }
        }
        catch(IOException io)
        {
            throw sneakyThrow(io);
        }
    }
    
    
    
    /**
     * Reads ten characters in modified UTF-8 from the given file
     */
    public static synchronized void readCharsFrom(RandomAccessFile file, char[] c, int off, int len)
    {
        try
        {
            // The len argument is overwritten, so c must hold at least ten characters. off is not
            // used.
            len = 10;   // Always reads ten characters
            byte b = 0;
            for (int i = 0; i < len; i++)
            {
                b = file.readByte();
                if ((b & 0x80) == 0)
                    c[i] = (char)(b & 0x7F);
                else if ((b & 0xE0) != 0xE0)
                    c[i] = (char)(((b & 0x1F) << 6) | (file.readByte() & 0x3F));
                else
                    c[i] = (char) (((b & 0x0F) << 12) | ((file.readByte() & 0x3F) << 6) | (file.readByte() & 0x3F));
            }
        }
        catch(IOException io)
        {
            throw sneakyThrow(io);
        }
    }
    
    
    
    
    /**
     * Reads a string
     *
     * @return the string read
     */
    public final synchronized String readString()
    {
        // READ VINT
        int len = readVarInt();
        // The buffer is reused across calls and only grows. Only the first len characters are
        // taken.
        if( charBuffer == null || len > charBuffer.length ) // Use a different buffer if out of bounds
            charBuffer = new char[len];
        
        readChars( charBuffer, 0, len); 
        return new String( charBuffer,  0, len);
    }
    




    /**
     * Writes a ixanosRecord
     *  
     * @param idx ixanosRecord
     */
    public final synchronized void writeRecord(ixanosRecord idx)
    {
        writeString( idx.location );
        writeString( idx.fileName );
        writeString( idx.parentName );
        writeString( idx.intPath );
    }
    
    

    /**
     * Reads a ixanosRecord
     *  
     * @param pos long
     */
    public final synchronized ixanosRecord readRecord(long pos)
    {
        ixanosRecord r = null;
        synchronized( file )
        {
            try
            {
                // Set Read Location First
                file.seek(pos);
                
                // Start Reading the record now
                final ixanosRecord record;
                // Java evaluates the arguments left to right, so the strings come back in file
                // order.
                record = new ixanosRecord( readString(),
                                       readString(),
                                       readString(),
                                       readString() );
                r = record;
                
                // Log the Operation
                Logger.log( 6, "[yxByteWriter  --  readIxanosRecord]", "", "INFO", "Record read = "+ r.toString()+"" );
            }
            catch (Exception e) { Logger.log( 1, "[yxByteWriter  --  readIxanosRecord]", "", "ERROR", "Could not read from the LaneraDB-File!", "["+getFileEndPoint()+"]["+getFileEndPointIgnoreBuffer()+"]" ); e.printStackTrace(); }
        }
        
        // Return
        return r;
    }
    







    /**
     * Appends a record at the end of the file
     *
     * @return position of the record
     */
    public final synchronized long appendRecord(ixanosRecord idx)
    {
        long pos = -1L;
        try
        {
            // The position includes buffered bytes, so it is the offset the record will have after
            // the flush below.
            pos = getFileEndPoint();
            file.seek(file.length());
            writeRecord(idx);
            flush();
        }
        catch (Exception e) { Logger.log( 1, "[yxByteWriter  --  replaceFile]", "", "ERROR", "Could not write into the LaneraDB-File!"); e.printStackTrace(); }
        
        // Return
        return pos;
    }





    /**
     * Writes a packed pair of numbers to a test file
     */
    public static void main(String[] args)
    {
        try
        {
            yxByteWriter w = new yxByteWriter ( new RandomAccessFile("data/yxtest.dat","rws"));
            int bytes = 0;
            // Both values are below 17592186044408, so each has a width of 44. That gives (44+4)/8
            // = 6 bytes plus (44-4)/8 = 5 bytes, for 11 in total.
            bytes = w.writePacked( 17590000000407L, 17550000000407L );
            System.out.println("Bytes written = "+bytes);
            w.flush();
        }
        catch(Exception e)
        {
            
        }
        
    }



    /**
     * Rethrows the given throwable without wrapping it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The unchecked cast lets a checked IOException escape without being declared. The return
        // type only lets callers write "throw sneakyThrow(e)".
        throw (T) t;
    }
    
}//~
