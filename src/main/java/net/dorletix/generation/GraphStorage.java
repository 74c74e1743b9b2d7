/*
 * Contract for a named set of graphs with one designated initial graph name. The set can be saved
 * to its own target or to a given writer, and loaded from a reader.
 */
package net.dorletix.generation;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;

public interface GraphStorage
{
  public String getInitialGraph();

  public void setInitialGraph(String graphname);

  public Enumeration availableNames();

  public void put(String name,Graph graph);

  public Graph get(String name);

  public void remove(String name);

  public void save();

  public void save(Writer writer) throws IOException;

  public void load(Reader reader) throws IOException;

}
