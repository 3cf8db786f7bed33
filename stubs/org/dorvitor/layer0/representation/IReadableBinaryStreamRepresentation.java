// Host stand-in.
package org.dorvitor.layer0.representation;

public interface IReadableBinaryStreamRepresentation {
  java.io.InputStream getInputStream() throws java.io.IOException;
}
