// Host stand-in: the stand-in host ignores these declarations.
package org.dorvitor.module.standard.endpoint;

public abstract class StandardAccessorImpl {
  protected void declareThreadSafe() {}
  protected void declareSourceRepresentation(Class<?> type) {}
}
