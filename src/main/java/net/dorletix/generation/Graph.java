/*
 * Keeps the nodes and directed transitions of a graph in two Vectors and tells the registered
 * listeners after each change. save writes a bracketed text form in which each node is numbered by
 * its position, and transitions refer to those numbers. load reads that form back, creating new
 * Node objects and mapping the numbers to them. The mutating methods are synchronized on the
 * graph, and notifyChange runs inside them.
 */
package net.dorletix.generation;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * En dehors la gestion du graphisme, cette classe
 * est 1 classe util qui stocke une liste de noeud.
 */
public class Graph
{
  /**
   * Node does not override equals, so the duplicate check in add compares identity.
   */
  Vector _nodes 	= new Vector();
  /**
   * Transition equality compares both endpoints by identity, so addTransition skips a pair that is
   * already present.
   */
  Vector _transitions 	= new Vector();

  Vector _changeListeners = new Vector();


  public static interface ChangeListener
  {
    public void graphChanged(Graph graph);
  }

  public Graph() {}


  public synchronized void addChangeListener(ChangeListener listener)
  {
    _changeListeners.addElement(listener);
  }

  public synchronized void removeChangeListener(ChangeListener listener)
  {
    _changeListeners.removeElement(listener);
  }


  /**
   * Listeners run on the caller's thread while this graph's lock is held.
   */
  public synchronized void notifyChange()
  {
    Enumeration e = _changeListeners.elements();
    while ( e.hasMoreElements() )
    { // Faut-il rester synchronise ou deleguer l'action
      // dans un autre thread ?
      ((ChangeListener)e.nextElement()).graphChanged(this);
    }
  }

  /**
   * Listeners are not notified here.
   */
  public synchronized void clear()
  { _nodes.removeAllElements();
    _transitions.removeAllElements();
  }

  public synchronized void add(Node n)
  { if ( !_nodes.contains(n) )
    { _nodes.addElement(n);
    }
    // Listeners are notified even when the node was already present.
    notifyChange();
  }

  public synchronized void remove(Node n)
  {
    // Removing a node also drops every transition that starts or ends at it. The i-- rechecks the
    // slot that the next element shifts into.
    if ( _nodes.removeElement(n) )
    { for ( int i=0;i<_transitions.size(); i++)
      { Transition t = (Transition) _transitions.elementAt(i);
        if ( t.from == n || t.target == n )
        { _transitions.removeElementAt(i);
          i--;
        }
      }
    }
    notifyChange();
  }


  public int nodesCount()
  { return _nodes.size();
  }

  public Node nodeAt(int i)
  { return (Node) _nodes.elementAt(i);
  }

  public Enumeration nodes()
  { return _nodes.elements();
  }

  public synchronized void addTransition(Node from,Node target)
  { Transition t = new Transition(from,target);
    if ( !_transitions.contains(t) )
    { _transitions.addElement(t);
    }
    notifyChange();
  }

  public synchronized void removeTransition(Node from,Node target)
  { _transitions.removeElement(new Transition(from,target));
    notifyChange();
  }

  public synchronized void remove(Transition t)
  { _transitions.removeElement(t);
    notifyChange();
  }

  public int transitionsCount()
  { return _transitions.size();
  }

  public Transition transitionAt(int i)
  { return (Transition) _transitions.elementAt(i);
  }

  public Enumeration transitions()
  { return _transitions.elements();
  }

  /**
   * Returns a new Vector holding the transitions whose source is this exact node object.
   */
  public Vector transitions(Node from)
  { Vector v = new Vector();
    Enumeration e = transitions();
    while ( e.hasMoreElements() )
    { Transition t = (Transition) e.nextElement();
      if ( t.from == from )
      { v.addElement(t);
      }
    }
    return v;
  }

  /**
   * Nodes are written first, then transitions. For example, an initial and terminal normal node
   * "hi" at (10,20), with a loop on itself, is written as [[0 "hi" 3 10 20](0 0)]. The flag bits
   * are 1 for terminal, 2 for initial, 4 for subgraph and 8 for command.
   */
  public void save(Writer out) throws IOException
  { int id = 0;
    Hashtable hashNode = new Hashtable();

    Enumeration e = nodes();
    while ( e.hasMoreElements() )
    { hashNode.put(e.nextElement(),new Integer(id++));
    }

    out.write("[");
    e = nodes();
    while ( e.hasMoreElements() )
    { Node n = (Node) e.nextElement();

      out.write("[");

      out.write(hashNode.get(n).toString());
      out.write(" \"");

      out.write(normalizeString(n.getString()));
      out.write("\" ");

      int value = 0;
      if ( n.isTerminal() )
       value |= 1;
      if ( n.isInitial() )
       value |= 2;

      switch ( n.getType() )
      { case Node.SUBGRAPH :
          value |= 4;
          break;
        case Node.COMMAND :
          value |= 8;
          break;
      }
      out.write((new Integer(value)).toString());
      out.write(" ");

      out.write((new Integer(n.getLocation().x)).toString());
      out.write(" ");
      out.write((new Integer(n.getLocation().y)).toString());

      out.write("]");
    }

    e = transitions();
    while ( e.hasMoreElements() )
    { Transition t = (Transition) e.nextElement();
      out.write("(");
      out.write(hashNode.get(t.from).toString());
      out.write(" ");
      out.write(hashNode.get(t.target).toString());
      out.write(")");
    }
    out.write("]");
  }

  /**
   * Reads the format that save writes. A '[' token starts a node, '(' a transition and ']' the
   * end. Any other token prints a trace and stops reading.
   */
  public synchronized void load(StreamTokenizer tokenizer) throws IOException
  { Hashtable hash = new Hashtable();

    clear();

    if ( tokenizer.nextToken() == '[' )
    { while (true)
      { switch ( tokenizer.nextToken() )
        { case '(' :
          { tokenizer.nextToken();
            Integer from = new Integer((int)tokenizer.nval);
            tokenizer.nextToken();
            Integer target = new Integer((int)tokenizer.nval);
            // Ids are resolved only against the nodes already read, so a transition must come
            // after the nodes it joins.
            addTransition((Node)hash.get(from),(Node)hash.get(target));
            if ( tokenizer.nextToken() != ')' )
            { new Exception("Invalid token "+tokenizer.ttype+" (`)' expected)").printStackTrace();
            }
            break;
          }

          case '[' :
          { Node n = new Node();
            tokenizer.nextToken();
            Integer id = new Integer((int) tokenizer.nval);
            tokenizer.nextToken();
            n.setString(tokenizer.sval);

            tokenizer.nextToken();
            int attr = (int)tokenizer.nval;
            n.setTerminal((attr&1) != 0);
            n.setInitial((attr&2) != 0);

            // Bit 4 is checked first, so a value with both 4 and 8 becomes SUBGRAPH. Bits 8 and 16
            // both give COMMAND.
            if ( (attr&4) != 0 )
            { n.setType(Node.SUBGRAPH);
            }
            else if ( (attr&8) != 0 )
            { n.setType(Node.COMMAND);
            }
            else if ( (attr&16) != 0 )
            { n.setType(Node.COMMAND);
            }

            hash.put(id,n);

            // The location is optional: [0 "x" 0] ends there and keeps the location at 0,0.
            if ( tokenizer.nextToken() == ']' )
            { add(n);
              break;
            }
            int x = (int)tokenizer.nval;

            tokenizer.nextToken();
            int y = (int)tokenizer.nval;

            n.getLocation().x = x;
            n.getLocation().y = y;

            if ( tokenizer.nextToken() != ']' )
            { new Exception("Invalid token "+tokenizer.ttype+"("+tokenizer.sval+") "+" (`]' expected)").printStackTrace();
            }
            add(n);
            break;
          }
          case ']' :
            return;
          default :
            new Exception("Invalid token "+tokenizer.ttype+" / "+tokenizer.sval+" / "+tokenizer.nval).printStackTrace();
            return;
        }
      }
    }
    notifyChange();
  }

  /**
   * Returns the first initial node in insertion order, or null when there is none.
   */
  public Node getFirstInitial()
  { for ( Enumeration e = _nodes.elements();
        e.hasMoreElements(); )
    { Node node = (Node) e.nextElement();
      if ( node.isInitial() )
        return node;
    }
    return null;
  }


  /**
   * Escapes backslash and double quote so the text survives as a quoted token. For example, a"b
   * becomes a\"b, and StreamTokenizer undoes the escape when reading the quoted string.
   */
  public static String normalizeString(String text)
  { StringBuffer buffer = new StringBuffer();
    for ( int i=0; i<text.length(); i++)
    { char c = text.charAt(i);
      switch ( c )
      { case '\\' :
          buffer.append("\\\\");
          break;
        case '\"' :
          buffer.append("\\\"");
          break;
        default :
          buffer.append(c);
      }
    }
    return buffer.toString();
  }

  /**
   * Replaces occurrences from left to right. idx moves past the inserted value, so replacement
   * text is not scanned again; for example, "aXbX" with X replaced by YY gives "aYYbYY".
   */
  public String replaceString(String text, String pattern, String value)
  { int idx = 0;
    while ( (idx = text.indexOf(pattern,idx)) >= 0 )
    { StringBuffer sb = new StringBuffer();
      sb.append(text.substring(0,idx));
      sb.append(value);
      sb.append(text.substring(idx+pattern.length(),text.length()));
      text = sb.toString();
      idx += value.length();
    }
    return text;
   }
}
