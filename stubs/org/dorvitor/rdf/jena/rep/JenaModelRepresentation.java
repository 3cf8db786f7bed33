// Host stand-in.
package org.dorvitor.rdf.jena.rep;

public class JenaModelRepresentation {}
