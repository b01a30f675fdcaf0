package logging

interface LogMessage
