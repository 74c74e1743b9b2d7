package net.dorletix.generation;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Walks a graph at random from its first initial node to a terminal one and joins what each node
 * visited gives: its text, the output of the graph it names, or the result of its command.
 */
public class Generator
{
  GraphStorage _storage;
  Hashtable _bindings;
  Graph _graph;
  String _prefix = "";

  /**
   * The bindings are the caller's own table, shared with every sub-generator.
   */
  public Generator(GraphStorage storage, Hashtable bindings, Graph graph)
  { _storage 	= storage;
    _bindings 	= bindings;
    _graph 	= graph;
  }

  public void setPrefix(String prefix)
  { _prefix = prefix;
  }

  /**
   * A null graph or one with no initial node gives "". From a node, the next one is picked among
   * the targets of its transitions, leaving out each test command that is not true now.
   */
  public String getOutput()
  { StringBuffer buffer = new StringBuffer();
    if ( _graph == null )
      return "";

    Node node = _graph.getFirstInitial();
    while ( node != null )
    { switch ( node.getType() )
      { case Node.SUBGRAPH :
          buffer.append(new Generator(_storage,_bindings,_storage.get(node.getString())).getOutput());
          break;
        case Node.COMMAND :
          if ( node.getCommand().getType() != Command.TEST_TYPE )
            buffer.append(node.getCommand().compute(_storage,_bindings,_prefix));
          break;
        default :
          buffer.append(node.getString());
      }

      if ( node.isTerminal() )
        break;

      Vector targets = new Vector();
      for ( Enumeration e = _graph.transitions(node).elements(); e.hasMoreElements(); )
      { Node target = ((Transition) e.nextElement()).target;
        if ( target.getType() != Node.COMMAND || target.getCommand().getType() != Command.TEST_TYPE
             || target.getCommand().isTrue(target.getCommand().compute(_storage,_bindings,_prefix)) )
          targets.addElement(target);
      }

      node = null;
      if ( targets.size() > 0 )
        node = (Node) targets.elementAt(RandomizerSingleton.get().nextInt(targets.size()));
    }
    return buffer.toString();
  }
}
