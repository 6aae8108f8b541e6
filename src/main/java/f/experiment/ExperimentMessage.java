/*
 * A Protocol Buffers lite message type built on GeneratedMessageLite. One shared default instance
 * is registered when the class loads. The protobuf runtime then drives instance creation,
 * builders, message info and parsing through dynamicMethod. The Builder only starts from the
 * default instance and declares nothing else.
 */
package f.experiment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ExperimentMessage extends
    GeneratedMessageLite<ExperimentMessage, ExperimentMessage.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Created lazily on the first GET_PARSER request. It is volatile so that the double-checked
   * locking below hands other threads a fully built parser.
   */
  private static volatile Parser<ExperimentMessage> PARSER;
  private static final ExperimentMessage DEFAULT_INSTANCE = new ExperimentMessage();

  static {
    // Registers the default instance so the protobuf runtime can look it up by class.
    GeneratedMessageLite.registerDefaultInstance(ExperimentMessage.class, DEFAULT_INSTANCE);
  }

  private ExperimentMessage() {
  }
  @Override
  protected final Object dynamicMethod(MethodToInvoke method,
                                      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ExperimentMessage();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "experimentId_",
          };
          String info =
              "";
          return newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<f.experiment.ExperimentMessage> parser = PARSER;
        if (parser == null) {
          synchronized (f.experiment.ExperimentMessage.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<ExperimentMessage>(
                          DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    // Returns 1, which reports the message as always initialized, and ignores requests to store
    // the memoized value.
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
  }
  // Any method request the switch does not handle is rejected with this exception.
  throw new UnsupportedOperationException();
}

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          f.experiment.ExperimentMessage, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

}
