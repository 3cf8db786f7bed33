// Host stand-in.
package org.dorvitor.layer0.representation;

public class ByteArrayRepresentation {
  public final byte[] bytes;

  public ByteArrayRepresentation(byte[] bytes) {
    this.bytes = bytes;
  }
}
