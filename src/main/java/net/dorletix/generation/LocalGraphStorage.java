/*
 * Keeps graphs in a Hashtable keyed by name and stores them as text. The text is an optional
 * $"name" line for the initial graph, then one line per graph: its quoted name followed by the
 * output of Graph.save. The constructor that takes a file name loads that file at once.
 */
package net.dorletix.generation;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

public class LocalGraphStorage implements GraphStorage
{
  protected Hashtable _binding 	= new Hashtable();
  protected String _filename 	= "default.graph";
  /**
   * null means no initial graph is set, and save then writes no $ line.
   */
  protected String m_initialGraph = null;

  public LocalGraphStorage()
  {}

  public LocalGraphStorage(String filename)
  {
    System.out.println("Storage : "+filename);
    _filename = filename;
    try
    { FileReader fr;
      // A missing or unreadable file leaves the storage empty, but _filename is kept, so a later
      // save() writes to it.
      load(fr=new FileReader(filename));
      fr.close();
    }
    catch (IOException e)
    {}
  }

  public String getInitialGraph()
  { return m_initialGraph;
  }

  public void setInitialGraph(String graphname)
  { m_initialGraph = graphname;
  }

  public Enumeration availableNames()
  { return _binding.keys();
  }

  public void put(String name,Graph graph)
  { _binding.put(name,graph);
  }

  public Graph get(String name)
  { return (Graph) _binding.get(name);
  }

  public void remove(String name)
  { _binding.remove(name);
  }

  public void save()
  {
    try
    { FileWriter fw = new FileWriter(_filename);
      try
      { save(fw);
      }
      finally
      { fw.close();
      }
    }
    catch (IOException iox)
    { iox.printStackTrace();
    }
  }

  public void save(Writer writer) throws IOException
  { String init = getInitialGraph();
    if ( init != null )
    { writer.write("$\""+Graph.normalizeString(init)+"\"\n");
    }

    // Graphs are written in the order of the Hashtable keys, not the order in which they were put.
    for ( Enumeration e = _binding.keys(); e.hasMoreElements(); )
    { String name = (String)e.nextElement();
      writer.write("\""+Graph.normalizeString(name)+"\"");
      writer.write(" ");
      get(name).save(writer);
      writer.write("\n");
    }
  }

  public void load(Reader reader) throws IOException
  {
    try
    { StreamTokenizer tokenizer = new StreamTokenizer(reader);

      for ( int tok=tokenizer.nextToken();
            tok != StreamTokenizer.TT_EOF;
            tok = tokenizer.nextToken() )
      { String name;
        // A '$' token introduces the initial graph's name. Otherwise the current token is the
        // quoted graph name, and Graph.load consumes the tokens up to that graph's closing
        // bracket.
        if ( tok == '$' )
        { tok = tokenizer.nextToken();
          name = tokenizer.sval;
          setInitialGraph(name);
        }
        else
        { name = tokenizer.sval;
          System.out.println("Loading graph "+name+" !");
          Graph graph = new Graph();
          graph.load(tokenizer);
          _binding.put(name,graph);
        }
      }
    }
    catch (IOException iox)
    { iox.printStackTrace();
    }
  }


  public String toString()
  { return _binding.toString();
  }
}
