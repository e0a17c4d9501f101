package app.binding2;

/**
 * Base type for actions; subclasses put their work in execute().
 */
public abstract class BaseAction {

   /**
    * Executes a specific action.
    */
   public abstract void execute();


}
