#!/usr/bin/env bash
# ./run.sh test  : builds and runs the tests
# ./run.sh start : starts the service on port 8080
# Both start the WeChat and COS stand-ins of stubs/ first and stop them on exit.
set -u
cd "$(dirname "$0")"
java stubs/WeChatStub.java 127.0.0.1 18081 &
wechat=$!
java stubs/CosStub.java 127.0.0.1 18082 &
cos=$!
trap 'kill $wechat $cos 2>/dev/null' EXIT
for port in 18081 18082; do
  for i in $(seq 100); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
done
case "${1:-}" in
  test) mariadb -uroot -h127.0.0.1 -e 'DROP DATABASE IF EXISTS smart_campus_test' && mvn -B test ;;
  start) mvn -B spring-boot:run ;;
  *) echo "usage: $0 test|start"; exit 2 ;;
esac
