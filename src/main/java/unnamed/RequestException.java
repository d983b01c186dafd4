/*
 * Checked exception that carries a RequestError kind, read back with getErrorType.
 */
package unnamed;

public class RequestException extends Exception{

    private RequestError errorType;

    public RequestException(RequestError errorType){
        this.errorType = errorType;
    }

    public RequestError getErrorType(){
        return errorType;
    }

}
