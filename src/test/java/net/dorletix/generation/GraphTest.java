/*
 * Exercises Graph editing with its change listener, saving and reloading through a
 * StreamTokenizer, and replaceString.
 */
package net.dorletix.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.StreamTokenizer;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Hashtable;

import org.junit.Test;

public class GraphTest
{
  @Test
  public void editingKeepsNodesAndTransitionsTogether()
  { Graph graph = new Graph();
    final int[] changes = { 0 };
    graph.addChangeListener(new Graph.ChangeListener()
      { public void graphChanged(Graph g)
        { changes[0]++;
        }
      });
    Node a = new Node("a",false,false);
    Node b = new Node("b",false,true);
    Node c = new Node("c",true,true);
    graph.add(a);
    graph.add(b);
    graph.add(c);
    // Adding a node again, like the second a to b transition below, leaves the counts unchanged at
    // three nodes and three transitions.
    graph.add(a);
    graph.addTransition(a,b);
    graph.addTransition(a,b);
    graph.addTransition(a,c);
    graph.addTransition(b,c);

    assertEquals(3,graph.nodesCount());
    assertEquals(3,graph.transitionsCount());
    assertEquals(2,graph.transitions(a).size());
    Hashtable keys = new Hashtable();
    // Two transitions built from the same two nodes must act as the same Hashtable key.
    keys.put(new Transition(a,b),a);
    assertSame(a,keys.get(new Transition(a,b)));
    // b is the first node added whose third constructor argument is true, which the save test
    // shows to be the initial flag.
    assertSame(b,graph.getFirstInitial());
    // Eight notices come from four add calls and four addTransition calls, so even the duplicate
    // calls fire the listener.
    assertEquals(8,changes[0]);

    // Removing b also drops a to b and b to c, leaving only a to c, and c becomes the first
    // initial node.
    graph.remove(b);
    assertEquals(2,graph.nodesCount());
    assertEquals(1,graph.transitionsCount());
    assertSame(c,graph.transitionAt(0).target);
    assertSame(c,graph.getFirstInitial());

    graph.removeTransition(a,c);
    assertEquals(0,graph.transitions(a).size());
    graph.remove(c);
    assertNull(graph.getFirstInitial());
  }

  @Test
  public void saveThenLoadGivesTheSameGraph() throws Exception
  { Graph graph = new Graph();
    // The text holds a quote and a backslash, so the save must escape both for the load to give
    // them back.
    Node a = new Node("say \"hi\" \\ there",false,true);
    a.setType(Node.COMMAND);
    a.setLocation(new Rectangle(10,20,0,0));
    Node b = new Node("other",true,false);
    b.setType(Node.SUBGRAPH);
    graph.add(a);
    graph.add(b);
    graph.addTransition(a,b);
    graph.addTransition(b,a);

    StringWriter writer = new StringWriter();
    graph.save(writer);
    Graph loaded = new Graph();
    loaded.load(new StreamTokenizer(new StringReader(writer.toString())));

    assertEquals(2,loaded.nodesCount());
    Node la = loaded.nodeAt(0);
    Node lb = loaded.nodeAt(1);
    assertEquals(a.getString(),la.getString());
    assertEquals(Node.COMMAND,la.getType());
    assertEquals(true,la.isInitial());
    assertEquals(false,la.isTerminal());
    assertEquals(10,la.getLocation().x);
    assertEquals(20,la.getLocation().y);
    assertEquals(Node.SUBGRAPH,lb.getType());
    assertEquals(true,lb.isTerminal());
    assertEquals(2,loaded.transitionsCount());
    assertSame(lb,loaded.transitionAt(0).target);
    assertSame(la,loaded.transitionAt(1).target);
  }

  @Test
  public void replaceStringGoesOnPastTheInsertedValue()
  { Graph graph = new Graph();
    assertEquals("",graph.replaceString("abab","ab",""));
    // The inserted xaax holds the searched a again; the search resumes after it, so each original
    // a is replaced once.
    assertEquals("xaax-xaax",graph.replaceString("a-a","a","xaax"));
  }
}
