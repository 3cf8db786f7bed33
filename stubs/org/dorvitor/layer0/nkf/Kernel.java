// Host stand-in: the program's start. Hands one request of name=value arguments to the accessor
// and writes the response to standard output.
package org.dorvitor.layer0.nkf;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import org.dorvitor.layer0.representation.ByteArrayRepresentation;
import org.dorvitor.layer0.representation.IReadableBinaryStreamRepresentation;
import org.dorvitor.rdf.rdfa.endpoint.JRDFaHTMLParserAccessor;

public class Kernel implements INKFRequestContext {
  final Map<String, String> arguments = new HashMap<>();
  public ByteArrayRepresentation response;
  public String mimeType;

  public static void main(String[] args) throws Exception {
    System.out.write(run(args).response.bytes);
    System.out.flush();
  }

  public static Kernel run(String... args) throws Exception {
    Kernel kernel = new Kernel();
    for (String arg : args) {
      int i = arg.indexOf('=');
      kernel.arguments.put(arg.substring(0, i), arg.substring(i + 1));
    }
    new JRDFaHTMLParserAccessor().onSource(kernel);
    return kernel;
  }

  public <T> T source(String identifier, Class<T> type) {
    String value = getArgumentValue(identifier.substring("arg:".length()));
    if (type == String.class) {
      return type.cast(value);
    }
    IReadableBinaryStreamRepresentation stream = () -> new URL(value).openStream();
    return type.cast(stream);
  }

  public INKFRequestContext getThisRequest() {
    return this;
  }

  public boolean argumentExists(String name) {
    return arguments.containsKey(name);
  }

  public String getArgumentValue(String name) {
    return arguments.get(name);
  }

  public INKFRequestContext createResponseFrom(Object representation) {
    response = (ByteArrayRepresentation) representation;
    return this;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }
}
