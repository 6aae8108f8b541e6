// Stand-in for the Facebook SDK: GraphResponse.
package com.facebook;

public class GraphResponse {
}
