/*
 * Directed edge between two nodes. equals and hashCode both use node identity, so Vector lookups
 * in Graph match any transition with the same two Node objects.
 */
package net.dorletix.generation;

/**
 * Cette classe represente une Transition : elle sert
 * juste de conteneur.
 */
public class Transition
{
  public Node from;
  public Node target;

  public Transition(Node from,Node target)
  { this.from 		= from;
    this.target 	= target;
  }

  public boolean equals(Object o)
  { if ( o instanceof Transition )
    { if ( from == ((Transition)o).from && target == ((Transition)o).target )
        return true;
       else
        return false;
    }
    return false;
  }

  public int hashCode()
  { return 31*System.identityHashCode(from)+System.identityHashCode(target);
  }

  public String toString()
  { return "["+from+","+target+"]";
  }

}
