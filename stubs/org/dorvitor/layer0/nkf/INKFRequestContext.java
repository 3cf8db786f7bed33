// Host stand-in: the request context, which here also stands for the request and the response.
package org.dorvitor.layer0.nkf;

public interface INKFRequestContext {
  <T> T source(String identifier, Class<T> type) throws Exception;
  INKFRequestContext getThisRequest();
  boolean argumentExists(String name);
  String getArgumentValue(String name);
  INKFRequestContext createResponseFrom(Object representation);
  void setMimeType(String mimeType);
}
